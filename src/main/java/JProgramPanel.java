/*
 * Day-program panel. Kolumna1 holds the circuit and day selectors, Kolumna2 gets start and end
 * rows for each interval, Kolumna3 the copy parameter, and the chart fills the centre. The static
 * helpers Okno and Wiersz are shared with the other program panel. Each field in a row is the
 * component that SerwerMDB.getParametr returns for a parameter index.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Program dobowy CWU i CCW: wybór obwodu i dnia, dwa przedziały czasu, kopiowanie programu i
 * wykres WizualProgram.
 */
public class JProgramPanel extends JParamPanel {

    public WizualProgram OknoProgramu = new WizualProgram();

    public JProgramPanel(int Numer, String NazwaKlawisza, boolean Serwis, boolean Kolumny, int Obwod, int Dzien){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        Kolumna1.add(ApletUSER.SerwerMDB.getParametr(Obwod));
        Kolumna1.add(ApletUSER.SerwerMDB.getParametr(Dzien));
        add(Okno(OknoProgramu), BorderLayout.CENTER);
    }

    // okno wykresu rysuje do obrazu tworzonego przy pierwszym rysowaniu, wiec ma staly rozmiar
    static JPanel Okno(JComponent okno){
        // Preferred, minimum and maximum sizes are all 1020x300, and the FlowLayout wrapper keeps
        // that size instead of letting the centre of the BorderLayout stretch the chart.
        Dimension rozmiar = new Dimension(1020, 300);
        okno.setPreferredSize(rozmiar);
        okno.setMinimumSize(rozmiar);
        okno.setMaximumSize(rozmiar);
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.add(okno);
        return panel;
    }

    // wiersz z opisem i polami parametrow
    static JPanel Wiersz(String opis, int... parametry){
        JPanel wiersz = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        wiersz.setOpaque(false);
        JLabel etykieta = new JLabel(opis);
        etykieta.setFont(APParUSER.FONT_OPIS_PAR);
        etykieta.setForeground(APParUSER.K_OPIS_PAR);
        etykieta.setPreferredSize(new Dimension(100, 22));
        wiersz.add(etykieta);
        for(int parametr : parametry)
            wiersz.add(ApletUSER.SerwerMDB.getParametr(parametr));
        return wiersz;
    }

    /**
     * AddPrzedzial1 and AddPrzedzial2 both append to Kolumna2, so the call order sets the row
     * order.
     */
    public void AddPrzedzial1(int Godz1, int Min1, int Godz2, int Min2){
        Kolumna2.add(Wiersz("Początek I", Godz1, Min1));
        Kolumna2.add(Wiersz("Koniec I", Godz2, Min2));
    }

    public void AddPrzedzial2(int Godz1, int Min1, int Godz2, int Min2){
        Kolumna2.add(Wiersz("Początek II", Godz1, Min1));
        Kolumna2.add(Wiersz("Koniec II", Godz2, Min2));
    }

    /**
     * The copy parameter is placed alone in Kolumna3.
     */
    public void AddKopiowanie(int Kopia){
        Kolumna3.add(ApletUSER.SerwerMDB.getParametr(Kopia));
    }
}
