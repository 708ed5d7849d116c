/*
 * Monthly average chart. The combo lists temperature columns supplied to AktualizacjaListy, and
 * the spinner picks a month. Aktualizacja sends an aggregate query with function code 202 that
 * groups the archive by day of month. AktualizacjaDB reads day and average pairs from
 * SerwerMDB.GLOBAL_CRS and swaps the whole dataset on the Swing thread.
 */
import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;

import javax.sql.rowset.CachedRowSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Średnie dobowe wybranej temperatury w wybranym miesiącu, jeden słupek na dzień.
 */
public class JWykresSrednichPanel extends JParamPanel {

    public JComboBox<String> Temperatura = new JComboBox<String>();
    public JSpinner Miesiac = new JSpinner(new SpinnerDateModel());
    public JButton KL_ODSWIEZ = new JButton("Odśwież");
    public JFreeChart Wykres;
    /**
     * Key of the last request, the temperature name and the month start joined by a space; calls
     * without Odswiez that match it send nothing.
     */
    private String Ostatnie = "";

    public JWykresSrednichPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        SetNazwa("Średnie dobowe temperatur");
        KL_PARAM.setEnabled(false);
        Miesiac.setEditor(new JSpinner.DateEditor(Miesiac, "yyyy-MM"));
        JPanel wybor = new JPanel();
        wybor.setOpaque(false);
        wybor.add(new JLabel("Temperatura:"));
        wybor.add(Temperatura);
        wybor.add(new JLabel("Miesiąc:"));
        wybor.add(Miesiac);
        wybor.add(KL_ODSWIEZ);
        add(wybor, BorderLayout.NORTH);
        Wykres = ChartFactory.createBarChart(null, "Dzień", "°C", new DefaultCategoryDataset(),
                PlotOrientation.VERTICAL, false, true, false);
        add(new ChartPanel(Wykres), BorderLayout.CENTER);
        KL_ODSWIEZ.addActionListener(e -> Aktualizacja(true));
    }

    /**
     * Only the first ilosc entries of lista are used. The items are replaced on the event thread.
     */
    public void AktualizacjaListy(String[] lista, int ilosc){
        SwingUtilities.invokeLater(() -> {
            Temperatura.removeAllItems();
            for(int i = 0; i < ilosc; i++)
                Temperatura.addItem(lista[i]);
        });
    }

    // zapytanie o srednie, gdy Odswiez lub gdy zmienil sie wybor temperatury albo miesiaca
    public void Aktualizacja(boolean Odswiez){
        Object temperatura = Temperatura.getSelectedItem();
        // Any date in the month is reduced to midnight on the 1st, so every date in the same month
        // gives the same key.
        Date miesiac = JWykresCzasowyPanel.Poczatek((Date)Miesiac.getValue(), Calendar.MONTH, 0);
        // A null selection means the combo is still empty, and no query is sent.
        if(temperatura == null || (!Odswiez && Ostatnie.equals(temperatura+" "+miesiac)))
            return;
        Ostatnie = temperatura+" "+miesiac;
        // The query covers the half-open range from the start of the chosen month to the start of
        // the next, one row per day that has data.
        ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER, USERRozkaz.ZAPYTANIE_DB, 202,
                "SELECT EXTRACT(DAY FROM czas),AVG("+temperatura+") FROM archiwum_"
                +ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                +" WHERE czas>=? AND czas<? GROUP BY EXTRACT(DAY FROM czas) ORDER BY 1",
                miesiac, JWykresCzasowyPanel.Poczatek(miesiac, Calendar.MONTH, 1)));
    }

    public boolean AktualizacjaDB() throws Exception{
        CachedRowSet crs = ApletUSER.SerwerMDB.GLOBAL_CRS;
        DefaultCategoryDataset dane = new DefaultCategoryDataset();
        while(crs.next())
            dane.addValue(crs.getDouble(2)/10.0, "średnia", Integer.valueOf(crs.getInt(1)));
        // A new dataset replaces the old one, so days from the previous month don't linger.
        SwingUtilities.invokeLater(() -> Wykres.getCategoryPlot().setDataset(dane));
        return true;
    }
}
