/*
 * Fills five read-only labels with texts built from register values that ApletUSER.SerwerMDB holds
 * for controller ApletUSER.STER. Aktualizacja reads all registers on the calling thread and hands
 * only the label updates to the Swing event thread.
 */
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Odczyt stanu sterownika z jego rejestrów: numer, data wersji oprogramowania, zegar, STATUS i
 * tryb Zima/Lato.
 */
public class JOdczytuStatusPanel extends JParamPanel {

    /**
     * One label per entry of teksty in Aktualizacja, in the same order.
     */
    public JLabel[] Odczyty = new JLabel[5];

    public JOdczytuStatusPanel(int Numer, boolean Serwis){
        super(Numer, Serwis, true, "Odczyt statusu");
        SetNazwa("Status sterownika");
        for(int i = 0; i < Odczyty.length; i++){
            Odczyty[i] = new JLabel(" ");
            Odczyty[i].setFont(APParUSER.FONT_OPIS_PAR);
            Odczyty[i].setForeground(APParUSER.K_OPIS_PAR);
            Kolumna1.add(Odczyty[i]);
        }
    }

    private static int Rejestr(int adres){
        return ApletUSER.SerwerMDB.getValue(ApletUSER.STER, adres);
    }

    /**
     * Odswiez is not used. Year registers are offset from 2000, so a register value of 24 is shown
     * as 2024, and day 5 with month 3 prints "05.03".
     */
    public void Aktualizacja(boolean Odswiez){
        final String[] teksty = {
            "Numer sterownika: "+Rejestr(ADR.NUMER_STER),
            String.format("Wersja oprogramowania: %02d.%02d.%d", Rejestr(ADR.VER_DZIEN), Rejestr(ADR.VER_MIESIAC),
                    2000 + Rejestr(ADR.VER_ROK)),
            String.format("Zegar sterownika: %02d:%02d:%02d %02d.%02d.%d", Rejestr(ADR.GODZINY), Rejestr(ADR.MINUTY),
                    Rejestr(ADR.SEKUNDY), Rejestr(ADR.DZIEN), Rejestr(ADR.MIESIAC), 2000 + Rejestr(ADR.ROK)),
            "Status: "+Rejestr(ADR.STATUS),
            "Tryb Zima/Lato: "+(Rejestr(ADR.TRYB_LZ) == 1 ? "Zima" : "Lato")
        };
        // The texts were built before this point, so only setText runs on the event thread.
        SwingUtilities.invokeLater(() -> {
            for(int i = 0; i < teksty.length; i++)
                Odczyty[i].setText(teksty[i]);
        });
    }
}
