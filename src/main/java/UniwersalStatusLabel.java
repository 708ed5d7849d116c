/*
 * Label that shows controller communication as green text for status 1 and red text for any other
 * value.
 */
import java.awt.Color;

import javax.swing.JLabel;

/**
 * Etykieta statusu komunikacji ze sterownikiem.
 */
public class UniwersalStatusLabel extends JLabel {

    public void setStatus(int status){
        if(status == 1){
            setForeground(new Color(0,128,0));
            setText("Sterownik: komunikacja poprawna");
        }
        else{
            setForeground(Color.red);
            setText("Sterownik: brak komunikacji");
        }
    }
}
