/*
 * Draws a 24-hour on/off chart, one bar per hour, into an off-screen image that paintComponent
 * copies to the screen. The image and its Graphics2D are built on the first paint, at the
 * component's size at that moment. setValue draws into them, so it only has an effect after one
 * paint; an earlier call fails inside its try block. Hours inside the given ranges get tall red
 * bars and the rest get short blue ones.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class WizualProgram extends JComponent
 {
Graphics2D graphics2D;
/**
 * The image is created once and never replaced, so resizing the component later leaves the drawing
 * at its first size.
 */
public BufferedImage obraz;

	int FONT_SIZE_H=16;
	int FONT_SIZE_L=14;
	/**
	 * OpisH is drawn in red level with the tops of the tall bars, and OpisL in blue level with the
	 * tops of the short ones.
	 */
	private String OpisH="TKmf";
	private String OpisL="TEko";

	public Color K_BL2=new Color (102,204,255);
	public Color K_BL1=new Color (0,0,255);
	public Color K_RD2=new Color (255,204,0);
	public Color K_RD1=new Color (255,0,0);
	public Color K_ZNACZNIK=Color.green;

public WizualProgram()
 {
 }

public WizualProgram(String TekstH,String TekstL)
 {
  OpisH=TekstH;
  OpisL=TekstL;
  repaint();
 }

public void paintComponent(Graphics g)
 {
if(obraz==null)
   {
	try
 	 {
      obraz=new BufferedImage(getSize().width,getSize().height,BufferedImage.TYPE_INT_RGB);
      graphics2D=(Graphics2D)obraz.getGraphics();
      graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      graphics2D.setFont(new Font("Arial", Font.BOLD, FONT_SIZE_L));
	 }
	catch(Exception ex)	{log("ERROR init");}
    graphics2D.setPaint(Color.white);
	graphics2D.fillRoundRect(0,0,getSize().width,getSize().height,4,4);
    graphics2D.setPaint(Color.black);
   }
 
	try {g.drawImage(obraz,0,0,null);}
	catch(Exception ex)	{log("ERROR paintComponent");}
 }


// Hour 25 marks an unused range
public void setValue(int Godz1,int Godz2)
{
	setValue( Godz1, Godz2,25,25,25,25,25,25);
	}
	
	
public void setValue(int Godz1,int Godz2,int Godz3,int Godz4)
{
	setValue( Godz1, Godz2, Godz3, Godz4,25,25,25,25);
	}
	
public void setValue(int Godz1,int Godz2,int Godz3,int Godz4,int Godz5,int Godz6)
{
	setValue( Godz1, Godz2, Godz3, Godz4,Godz5,Godz6,25,25);
	}

public void setValue(int Godz1,int Godz2,int Godz3,int Godz4,int Godz5,int Godz6,int Godz7,int Godz8){
try{

	int w=this.getSize().width;
	int h=this.getSize().height;
	graphics2D.setPaint(Color.white);
	graphics2D.fillRoundRect(0,0,w,h,4,4);
	GradientPaint gradient=new GradientPaint(0,0,K_BL2,w,h,Color.white ,true);
	graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.6f));
	graphics2D.setPaint(Color.white);
	graphics2D.fillRoundRect(0,0,w,h,4,4);
	// With a 540 by 200 component, step is (540-60)/24 = 20, so bar i starts at x 60+20i and is 18
	// wide. Tall bars are 160 high with tops at y 40, and short ones are 80 high with tops at y
	// 120.
	int offset=60;
	int step=(w-offset)/24;
	int x=step+step/2;
	int wysokosc=0;
	int wysokoscH = h-40;
	int wysokoscL = h-120; 
	 
try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_H));}catch(Exception e){}
	graphics2D.setPaint(Color.red);
	graphics2D.drawString(OpisH,2,h-wysokoscH);
	graphics2D.setPaint(Color.blue);
	graphics2D.drawString(OpisL,2,h-wysokoscL);
	
	 // With ranges (6,22,8,10), hours 6 to 21 lie in the first range, but hours 8 and 9 lie in
	 // both, so they drop back to short bars.
	 for(int i=0;i<24;i++)
	  {
	   // high bar when the hour lies in an odd number of the given ranges
	   if ((((i>=Godz1)&&(i<Godz2))^((i>=Godz3)&&(i<Godz4))^((i>=Godz5)&&(i<Godz6))^((i>=Godz7)&&(i<Godz8))))
	    {
        wysokosc = wysokoscH;
        gradient=new GradientPaint(0,0,K_RD1,step-2, wysokoscH,K_RD2,true);
		}
	   else
	    {
        wysokosc = wysokoscL;
        gradient=new GradientPaint(0,0,K_BL1,step-2,wysokoscL,K_BL2,true);
		}
	   graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.6f));
	   graphics2D.setPaint(gradient);
	   x=offset+i*step ;
try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_L));}catch(Exception e){}
	   graphics2D.drawString(""+i,x,15);
	   graphics2D.fillRoundRect(x,h-wysokosc,step-2,wysokosc,4,4);
	  }


	graphics2D.setPaint(Color.LIGHT_GRAY);
    graphics2D.setStroke(new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND,10f,null,0f));
	// Grey guide lines mark both bar heights, starting 10 pixels left of the first bar.
	graphics2D.drawLine(offset-10,h-wysokoscH,w,h-wysokoscH);
	graphics2D.drawLine(offset-10,h-wysokoscL,w,h-wysokoscL);
	graphics2D.setStroke(new BasicStroke(0));
	repaint();
}catch(Exception e){log("ERROR setValue");}
}



/**
 * Every message is discarded, so errors caught in this class leave no output.
 */
public void log(String msg)
 {}




}
