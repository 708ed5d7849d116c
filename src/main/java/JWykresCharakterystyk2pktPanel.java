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
    private int Tzew1, Tpow1, Tzew2, Tpow2;

    public JWykresCharakterystyk2pktPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza,
            String Nazwa, String OpisY, String OpisX){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        SetNazwa(Nazwa);
        Seria = new XYSeries(Nazwa);
        JFreeChart wykres = ChartFactory.createXYLineChart(Nazwa, OpisX, OpisY, new XYSeriesCollection(Seria),
                PlotOrientation.VERTICAL, false, true, false);
        wykres.getXYPlot().getDomainAxis().setRange(-30, 30);
        add(new ChartPanel(wykres), BorderLayout.CENTER);
        JPanel punkty = new JPanel(new GridLayout(1,2));
        punkty.setOpaque(false);
        punkty.add(Kolumna1);
        punkty.add(Kolumna2);
        add(punkty, BorderLayout.NORTH);
    }

    public void AddPunkt1(int Tzew, int Tpow, String opis){
        Tzew1 = Tzew;
        Tpow1 = Tpow;
        Kolumna1.setBorder(new TitledBorder("P1 "+opis));
        Kolumna1.add(ApletUSER.SerwerMDB.getParametr(Tzew));
        Kolumna1.add(ApletUSER.SerwerMDB.getParametr(Tpow));
    }

    public void AddPunkt2(int Tzew, int Tpow, String opis){
        Tzew2 = Tzew;
        Tpow2 = Tpow;
        Kolumna2.setBorder(new TitledBorder("P2 "+opis));
        Kolumna2.add(ApletUSER.SerwerMDB.getParametr(Tzew));
        Kolumna2.add(ApletUSER.SerwerMDB.getParametr(Tpow));
    }

    public void Aktualizacja(){
        final int tzew1 = ApletUSER.SerwerMDB.getParametr(Tzew1).getValue();
        final int tpow1 = ApletUSER.SerwerMDB.getParametr(Tpow1).getValue();
        final int tzew2 = ApletUSER.SerwerMDB.getParametr(Tzew2).getValue();
        final int tpow2 = ApletUSER.SerwerMDB.getParametr(Tpow2).getValue();
        SwingUtilities.invokeLater(() -> {
            Seria.clear();
            Seria.add(-30, tpow1);
            Seria.add(tzew1, tpow1);
            Seria.add(tzew2, tpow2);
            Seria.add(30, tpow2);
        });
    }
}
