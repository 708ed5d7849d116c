/*
 * Draws a 24-hour temperature step chart in which each interval has a start hour and a
 * temperature, and every hour takes the temperature of the interval it falls in. The one-argument
 * constructor allocates the intervals, and setValue fills one and widens the running minimum and
 * maximum. refresh scales the bars between those limits around a zero line, draws them into the
 * off-screen image made on the first paint, then resets the limits. So refresh needs a prior paint
 * and a setValue for each interval since the last refresh.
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

public class WizualProgram2 extends JComponent
 {
Graphics2D graphics2D;
public BufferedImage obraz;
	int FONT_SIZE_H=16;
	int FONT_SIZE_L=14;

	private Przedzial[] przedzial;
	private int maksymalnaTemperatura;
	private int minimalnaTemperatura;
	private int IloscPrzedzialow;
	public Color K_BL2=new Color (102,204,255);
	public Color K_BL1=new Color (0,0,255);
	public Color K_RD2=new Color (255,204,0);
	public Color K_RD1=new Color (255,0,0);
	public Color K_ZNACZNIK=Color.green;

	class Przedzial
	 {
	  int godzina;
	  int temperatura;
	 }

/**
 * Maps temp to 0..510 across the range and clamps it to 0..255, giving (0, p, 255); for example,
 * 25 in a range of 0..100 gives p = 127. Equal maxTemp and minTemp divide by zero and throw
 * ArithmeticException.
 */
Color ObliczKolorGradient1 (int maxTemp, int minTemp, int temp){
Color kolor;
int pomocnicza=510*(temp-minTemp)/(maxTemp-minTemp);
if (pomocnicza <0) pomocnicza=0;

 if(pomocnicza>255) pomocnicza=255;
 if(pomocnicza<=255) kolor=new Color(0,pomocnicza,255);
 else kolor=new Color(255,255-(pomocnicza-255),0);

 return kolor;
}

/**
 * Maps temp to 0..102 across the range. Values up to 51 yield (105, 204+p, 255) and higher ones
 * yield (255, 306-p, 0), so minTemp gives (105,204,255) and maxTemp gives (255,204,0).
 */
Color ObliczKolorGradient2 (int maxTemp, int minTemp, int temp){
Color kolor;
int pomocnicza=102*(temp-minTemp)/(maxTemp-minTemp);
if (pomocnicza <0) pomocnicza=0;
if(pomocnicza>255) pomocnicza=255;
 if(pomocnicza<=51) kolor=new Color(105,pomocnicza+204,255);
 else kolor=new Color(255,255-(pomocnicza-51),0);

 return kolor;
}


public WizualProgram2()
 {
 }

public WizualProgram2(int iloscP)
 {
  IloscPrzedzialow=iloscP; 
  przedzial = new Przedzial[iloscP];
  for (int i=0;i<iloscP;i++){
     przedzial[i] = new Przedzial(); 
    }

  maksymalnaTemperatura=0;
  // The minimum starts at Integer.MAX_VALUE so the first temperature replaces it. The maximum
  // starts at 0, so the top of the scale never falls below zero even when all temperatures are
  // negative.
  minimalnaTemperatura = Integer.MAX_VALUE;  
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
    graphics2D.fillRect(0,0,getSize().width,getSize().height);
    graphics2D.setPaint(Color.black);
   }
	try {g.drawImage(obraz,0,0,null);}
	catch(Exception ex)	{log("ERROR paintComponent");}
 }


// Temperatures are kept in tenths of a degree
public void setValue(int indeks, int godz,int temp){
try{
// For example, 21 becomes 210. An index outside the array throws and is only logged, and the
// limits stay unchanged.
temp=temp*10;
przedzial[indeks].temperatura=temp;
przedzial[indeks].godzina=godz;

if(temp < minimalnaTemperatura) minimalnaTemperatura = temp;
if (temp > maksymalnaTemperatura) maksymalnaTemperatura = temp;
}catch (Exception ex){log("setValue"+ex);}
}


public void refresh(){
try{
	int w=this.getSize().width;
	int h=this.getSize().height;
	graphics2D.setPaint(Color.white);
	graphics2D.fillRoundRect(0,0,w,h,4,4);
	GradientPaint gradient=new GradientPaint(0,0,K_BL2,w,h,Color.white ,true);
	graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.6f));
	graphics2D.setPaint(Color.white);
	graphics2D.fillRoundRect(0,0,w,h,4,4);

	int offset=60;
	int step=(w-offset)/24;
	int x=step+step/2;

	int[] wysokoscTab=new int[24];
	int wysokosc;
	// Bars span 20% to 80% of the height. With h 200 and -50 to 150 tenths, the zero line falls at
	// 120*50/200+40 = 70. Equal max and min widen the range by one tenth, so all bars lie at the
	// bottom of the scale.
	int wysokoscMax = h*8/10;
    int wysokoscMin = h*2/10; 	
	if(maksymalnaTemperatura==minimalnaTemperatura) maksymalnaTemperatura++;
	// height of the zero-degree line
	int wysokoscV0= (wysokoscMax-wysokoscMin)*(0-minimalnaTemperatura)/(maksymalnaTemperatura-minimalnaTemperatura)+wysokoscMin;
	Color[] kolorGrad1Tab=new Color[24];
	Color[] kolorGrad2Tab=new Color[24];

try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_H));}catch(Exception e){}
	graphics2D.setPaint(Color.red);
	// Labels divide by 10 to get back to degrees, so after the increment above a maximum of 211
	// still reads 21.
	graphics2D.drawString(String.valueOf(maksymalnaTemperatura/10),2,h-wysokoscMax);
	graphics2D.setPaint(Color.blue);
	graphics2D.drawString(String.valueOf(minimalnaTemperatura/10),2,h-wysokoscMin);
	if(minimalnaTemperatura<0) {
	graphics2D.setPaint(Color.gray);
	graphics2D.drawString(String.valueOf(0),2,h-wysokoscV0);
	}
	// With an all-positive range the zero line moves to -9999. Every bar then counts as above
	// zero, turns red and extends past the bottom edge, so it rises from the image bottom.
	if(minimalnaTemperatura>0) wysokoscV0=-9999;

	wysokosc= (wysokoscMax-wysokoscMin)*(przedzial[IloscPrzedzialow-1].temperatura-minimalnaTemperatura)/(maksymalnaTemperatura-minimalnaTemperatura)+wysokoscMin;	
	gradient=new GradientPaint(0,0,K_BL1,step-2, wysokosc,K_BL2,true);

	int j=0;
	int j1=0;
	int godz1,godz2;
godz1=0;
godz2=0;
		
	 // The walk expects start hours in ascending order, since j only moves forward and by at most
	 // one interval per hour. Starts of 0, 6 and 22 give hours 0-5 to interval 0, 6-21 to interval
	 // 1 and 22-23 to interval 2.
	 for(int i=0;i<24;i++)
	  {
	   godz1=przedzial[j].godzina;
	   j1=j+1;
	   if(j1>=IloscPrzedzialow) godz2=24;
	   else godz2=przedzial[j1].godzina;

	   if(i>=godz1 && i<godz2)
	    {
         wysokosc= (wysokoscMax-wysokoscMin)*(przedzial[j].temperatura-minimalnaTemperatura)/(maksymalnaTemperatura-minimalnaTemperatura)+wysokoscMin;
   		}
	   else 
	    {if (j< IloscPrzedzialow-1) j++;
         wysokosc= (wysokoscMax-wysokoscMin)*(przedzial[j].temperatura-minimalnaTemperatura)/(maksymalnaTemperatura-minimalnaTemperatura)+wysokoscMin;
		}
	   // Bars whose top is at or above the zero line are red, and those below it are blue.
	   if(wysokosc >= wysokoscV0)
	    {
	     kolorGrad1Tab[i]=K_RD1;
	     kolorGrad2Tab[i]=K_RD2;
		}
	   else
	    {
		 kolorGrad1Tab[i]=K_BL1;
	     kolorGrad2Tab[i]=K_BL2;
 		}

	   wysokoscTab[i]=wysokosc;
	  }


	for(int i=0;i<24;i++)
	  {
	   gradient=new GradientPaint(0,0,kolorGrad1Tab[i],step-2,wysokoscTab[i],kolorGrad2Tab[i],true);
	   graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.6f));
	   graphics2D.setPaint(gradient);
	   x=offset+i*step ;

try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_L));}catch(Exception e){}
	   graphics2D.drawString(""+i,x,15);

	   // Positive bars run from their top down to the zero line, and negative ones from the zero
	   // line down to their end. A bar exactly at zero becomes a 2-pixel strip so it stays
	   // visible.
	   if(wysokoscTab[i] > wysokoscV0) 
	    {
	     graphics2D.fillRoundRect(x,h-wysokoscTab[i],step-2,wysokoscTab[i]-wysokoscV0,4,4);
		}
	   if(wysokoscTab[i] == wysokoscV0) 
	    {
	     graphics2D.fillRoundRect(x,h-wysokoscTab[i]-1,step-2,2,4,4);
		}
	   if(wysokoscTab[i] < wysokoscV0) 
	    {
	     graphics2D.fillRoundRect(x,h-wysokoscV0,step-2,(wysokoscV0-wysokoscTab[i]),4,4);
  		}
		// A line at each bar's top runs across the chart in that bar's gradient.
		graphics2D.drawLine(offset-10,h-wysokoscTab[i],w,h-wysokoscTab[i]);	  
	  }

	graphics2D.setPaint(Color.LIGHT_GRAY);
    graphics2D.setStroke(new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND,10f,null,0f));
    
	if(minimalnaTemperatura<0) graphics2D.drawLine(offset-10,h-wysokoscV0,w,h-wysokoscV0);
	graphics2D.setStroke(new BasicStroke(0));
	
	log("0="+wysokoscV0+" min="+wysokoscMin+" max="+wysokoscMax);
	
	// Because the limits are reset here, the next refresh scales only by temperatures passed to
	// setValue after this one.
	maksymalnaTemperatura=0;
    minimalnaTemperatura =Integer.MAX_VALUE;
	repaint();
}catch(Exception e){log("ERROR refresh "+e);}
}



public void log(String msg) {System.out.println("WizualProgram -"+msg);}




}
