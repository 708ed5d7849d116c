/*
 * Starts the program as a desktop window: a fixed 1250 by 676 frame holding a new ApletUSER, and
 * closing the frame ends the process.
 */
import javax.swing.JFrame;

public class Kasandra extends ApletUSER
 {
	public static final int SZEROKOSC=1250, WYSOKOSC=676;

	public static void main( String args[])
	 {
		// A failure during setup is only printed, and main returns without showing a window.
		try
		 {
			System.out.println("main...");
			// adres serwera z pierwszego argumentu zastepuje oba adresy zapisane w programie
			if(args.length>0) ADRES_LOG_SER=new String[]{args[0],args[0]};
			RamkaApletu ramka=new RamkaApletu(new ApletUSER());
			ramka.setTitle("FRISKO ONLINE MR65-DUO+ 15.01.2016");
			ramka.setSize(SZEROKOSC,WYSOKOSC);
			ramka.setResizable(false);
			ramka.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			ramka.show();
		 }
		catch(Exception ex)	{System.out.println("main..."+ex);}
	 }
 }
