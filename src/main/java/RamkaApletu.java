import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Okno programu: umieszcza aplet w swoim panelu, wywołuje init() i start(), a przy zamknięciu
 * okna stop() i destroy().
 */
public class RamkaApletu extends JFrame {

    public RamkaApletu(final JApplet aplet){
        getContentPane().add(aplet);
        aplet.init();
        aplet.start();
        addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e){
                aplet.stop();
                aplet.destroy();
            }
        });
    }
}
