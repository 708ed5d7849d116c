import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Program dobowy CO: przedziały z początkiem i deltą temperatury w dwóch kolumnach, wybór obwodu
 * i dnia, kopiowanie programu i wykres WizualProgram2 pięciu przedziałów.
 */
public class JProgram2Panel extends JParamPanel {

    public WizualProgram2 OknoProgramu = new WizualProgram2(5);
    // wiersze przedzialow obu kolumn, w kolejnosci dodawania
    private ArrayList<JPanel> Przedzialy = new ArrayList<JPanel>();

    public JProgram2Panel(int Numer, String NazwaKlawisza, boolean Serwis, boolean Kolumny, int Obwod, int Dzien){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        Kolumna3.add(ApletUSER.SerwerMDB.getParametr(Obwod));
        Kolumna3.add(ApletUSER.SerwerMDB.getParametr(Dzien));
        add(JProgramPanel.Okno(OknoProgramu), BorderLayout.CENTER);
    }

    public void AddPrzedzialKolumna1(int Godz, int Min, int Tzad, String opis){
        Przedzialy.add(JProgramPanel.Wiersz(opis, Godz, Min, Tzad));
        Kolumna1.add(Przedzialy.get(Przedzialy.size() - 1));
    }

    public void AddPrzedzialKolumna2(int Godz, int Min, int Tzad, String opis){
        Przedzialy.add(JProgramPanel.Wiersz(opis, Godz, Min, Tzad));
        Kolumna2.add(Przedzialy.get(Przedzialy.size() - 1));
    }

    // pokazuje lub ukrywa i-ty przedzial
    public void SetPrzedzialKolumna1(int i, boolean widoczny){
        Przedzialy.get(i).setVisible(widoczny);
    }

    public void SetPrzedzialKolumna2(int i, boolean widoczny){
        SetPrzedzialKolumna1(i, widoczny);
    }

    public void AddKopuj(int Kopia){
        Kolumna3.add(ApletUSER.SerwerMDB.getParametr(Kopia));
    }
}
