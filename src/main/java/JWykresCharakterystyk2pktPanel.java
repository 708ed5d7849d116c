/*
 * Two-point characteristic panel. AddPunkt1 and AddPunkt2 record the parameter indices of each
 * point and put their fields in Kolumna1 and Kolumna2 above the chart. Aktualizacja reads the four
 * current values and rebuilds the four-point XY series on the Swing thread. Until both points are
 * added, the unfilled slots of Punkty stay 0 and Aktualizacja reads parameter 0 for them.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Charakterystyka dwupunktowa: pola punktów P1 i P2 oraz wykres, płaski na Tpow1 na lewo od
 * Tzew1, prosty od P1 do P2 i płaski na Tpow2 na prawo od Tzew2, w zakresie -30..30 °C.
 */
public class JWykresCharakterystyk2pktPanel extends JParamPanel {

    public XYSeries Seria;
    // indeksy parametrow Tzew1, Tpow1, Tzew2, Tpow2
    private int[] Punkty = new int[4];

    public JWykresCharakterystyk2pktPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza,
            String Nazwa, String OpisY, String OpisX){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        SetNazwa(Nazwa);
        Seria = new XYSeries(Nazwa);
        JFreeChart wykres = ChartFactory.createXYLineChart(Nazwa, OpisX, OpisY, new XYSeriesCollection(Seria),
                PlotOrientation.VERTICAL, false, true, false);
        // The fixed domain of -30..30 makes the outer points added at ±30 in Aktualizacja reach
        // the chart edges.
        wykres.getXYPlot().getDomainAxis().setRange(-30, 30);
        add(new ChartPanel(wykres), BorderLayout.CENTER);
        // Kolumna1 and Kolumna2 are moved into this two-cell row above the chart.
        JPanel punkty = new JPanel(new GridLayout(1,2));
        punkty.setOpaque(false);
        punkty.add(Kolumna1);
        punkty.add(Kolumna2);
        add(punkty, BorderLayout.NORTH);
    }

    public void AddPunkt1(int Tzew, int Tpow, String opis){
        DodajPunkt(0, Kolumna1, Tzew, Tpow, "P1 "+opis);
    }

    public void AddPunkt2(int Tzew, int Tpow, String opis){
        DodajPunkt(2, Kolumna2, Tzew, Tpow, "P2 "+opis);
    }

    /**
     * i is the offset into Punkty, 0 for P1 and 2 for P2, with Tzew stored at i and Tpow at i+1.
     */
    private void DodajPunkt(int i, JPanel kolumna, int Tzew, int Tpow, String opis){
        Punkty[i] = Tzew;
        Punkty[i + 1] = Tpow;
        kolumna.setBorder(new TitledBorder(opis));
        kolumna.add(ApletUSER.SerwerMDB.getParametr(Tzew));
        kolumna.add(ApletUSER.SerwerMDB.getParametr(Tpow));
    }

    public void Aktualizacja(){
        // Values are read and copied on the calling thread; only the series is changed on the
        // event thread.
        final int[] p = new int[4];
        for(int i = 0; i < 4; i++)
            p[i] = ApletUSER.SerwerMDB.getParametr(Punkty[i]).getValue();
        SwingUtilities.invokeLater(() -> {
            Seria.clear();
            // For P1 (-20, 60) and P2 (15, 30) the series is (-30,60), (-20,60), (15,30), (30,30),
            // in raw parameter units.
            Seria.add(-30, p[1]);
            Seria.add(p[0], p[1]);
            Seria.add(p[2], p[3]);
            Seria.add(30, p[3]);
        });
    }
}
