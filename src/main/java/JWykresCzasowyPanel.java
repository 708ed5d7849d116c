/*
 * Daily temperature charts backed by database queries. TemperaturyWykresowCzasowych fixes both the
 * SQL columns and the series names. Aktualizacja stores the chosen day and sends a query for it
 * through SerwerMDB.AddRozkaz with function code 201, and the CSV button sends the same query with
 * code 207. AktualizacjaDB turns the rows in SerwerMDB.GLOBAL_CRS into one TimeSeries per column,
 * and ZapisCSV_DB writes those rows to a file. Chart data is replaced only on the Swing event
 * thread, and the static Poczatek also supplies day and month bounds to the other history panels.
 */
import java.awt.BorderLayout;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.sql.rowset.CachedRowSet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Wykresy dobowe archiwizowanych temperatur z wybranego dnia oraz ich zapis do pliku CSV.
 */
public class JWykresCzasowyPanel extends JParamPanel {

    /**
     * While this is zero, Aktualizacja returns early and sends no query.
     */
    public int LiczbaWczytanychTemperatur = 0;
    // nazwy kolumn archiwum rozdzielone przecinkami, np. "tzew,tcwu,"
    public String TemperaturyWykresowCzasowych = "";
    public JFileChooser OknoPliku = new JFileChooser();
    public JSpinner Data = new JSpinner(new SpinnerDateModel());
    public JButton KL_ODSWIEZ = new JButton("Odśwież");
    public JButton KL_CSV = new JButton("Zapisz CSV");
    public TimeSeriesCollection Serie = new TimeSeriesCollection();

    public JWykresCzasowyPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        SetNazwa("Wykresy dobowe temperatur");
        KL_PARAM.setEnabled(false);
        Data.setEditor(new JSpinner.DateEditor(Data, "yyyy-MM-dd"));
        JPanel wybor = new JPanel();
        wybor.setOpaque(false);
        wybor.add(new JLabel("Dzień:"));
        wybor.add(Data);
        wybor.add(KL_ODSWIEZ);
        wybor.add(KL_CSV);
        add(wybor, BorderLayout.NORTH);
        add(new ChartPanel(ChartFactory.createTimeSeriesChart(null, "Czas", "°C", Serie, true, true, false)),
                BorderLayout.CENTER);
        // Refresh forces a query even when the day is unchanged.
        KL_ODSWIEZ.addActionListener(e -> Aktualizacja(true));
        KL_CSV.addActionListener(e -> {
            if(OknoPliku.showSaveDialog(this) == JFileChooser.APPROVE_OPTION){
                // Run first so ApletUSER.DataWykresu takes the spinner's date when any temperature
                // is loaded, which makes the CSV query cover the day on screen. It may also send a
                // chart query if the day changed.
                Aktualizacja(false);
                ApletUSER.SerwerMDB.AddRozkaz(Zapytanie(207));
            }
        });
    }

    // poczatek dnia (lub miesiaca dla pole MONTH) daty, przesuniety o podana liczbe dni (miesiecy)
    static Timestamp Poczatek(Date data, int pole, int przesuniecie){
        Calendar kalendarz = Calendar.getInstance();
        kalendarz.setTime(data);
        kalendarz.set(Calendar.HOUR_OF_DAY, 0);
        kalendarz.set(Calendar.MINUTE, 0);
        kalendarz.set(Calendar.SECOND, 0);
        kalendarz.set(Calendar.MILLISECOND, 0);
        if(pole == Calendar.MONTH)
            kalendarz.set(Calendar.DAY_OF_MONTH, 1);
        kalendarz.add(pole, przesuniecie);
        return new Timestamp(kalendarz.getTimeInMillis());
    }

    String[] Nazwy(){
        // For "tzew,tcwu," this gives {"tzew","tcwu"}, because split drops trailing empty strings.
        return TemperaturyWykresowCzasowych.split(",");
    }

    // zapytanie o wiersze archiwum z dnia DataWykresu
    USERRozkaz Zapytanie(int funkcja){
        // Rejoined without the trailing comma, for example "tzew,tcwu"; these become result
        // columns 2 onward, after czas.
        String kolumny = String.join(",", Nazwy());
        // Covers the half-open range from midnight of DataWykresu to midnight of the next day.
        return new USERRozkaz(ApletUSER.STER, USERRozkaz.ZAPYTANIE_DB, funkcja,
                "SELECT czas,"+kolumny+" FROM archiwum_"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                +" WHERE czas>=? AND czas<? ORDER BY czas",
                Poczatek(ApletUSER.DataWykresu, Calendar.DAY_OF_MONTH, 0),
                Poczatek(ApletUSER.DataWykresu, Calendar.DAY_OF_MONTH, 1));
    }

    // zapytanie o wiersze dnia, gdy Odswiez lub gdy zmienil sie wybrany dzien
    public void Aktualizacja(boolean Odswiez){
        if(LiczbaWczytanychTemperatur == 0)
            return;
        ApletUSER.DataWykresu = (Date)Data.getValue();
        Calendar dzien = Calendar.getInstance();
        dzien.setTime(ApletUSER.DataWykresu);
        // Compared with the last requested day in ApletUSER.kopia_*, so calls without Odswiez for
        // the same day send nothing.
        if(!Odswiez && dzien.get(Calendar.DAY_OF_MONTH) == ApletUSER.kopia_dzien
                && dzien.get(Calendar.MONTH) == ApletUSER.kopia_miesiac && dzien.get(Calendar.YEAR) == ApletUSER.kopia_rok)
            return;
        // The requested day is recorded before the query is sent.
        ApletUSER.kopia_dzien = dzien.get(Calendar.DAY_OF_MONTH);
        ApletUSER.kopia_miesiac = dzien.get(Calendar.MONTH);
        ApletUSER.kopia_rok = dzien.get(Calendar.YEAR);
        ApletUSER.SerwerMDB.AddRozkaz(Zapytanie(201));
    }

    // nazwy serii wykresu z listy temperatur
    public void Opis(){
        UstawSerie(NoweSerie());
    }

    // jedna pusta seria na temperature z listy
    private TimeSeries[] NoweSerie(){
        String[] nazwy = Nazwy();
        TimeSeries[] serie = new TimeSeries[nazwy.length];
        for(int i = 0; i < serie.length; i++)
            serie[i] = new TimeSeries(nazwy[i]);
        return serie;
    }

    private void UstawSerie(TimeSeries[] serie){
        SwingUtilities.invokeLater(() -> {
            Serie.removeAllSeries();
            for(TimeSeries seria : serie)
                Serie.addSeries(seria);
        });
    }

    // jedna seria na kolumne odpowiedzi, wartosci w dziesiatych czesciach stopnia
    public boolean AktualizacjaDB() throws Exception{
        CachedRowSet crs = ApletUSER.SerwerMDB.GLOBAL_CRS;
        TimeSeries[] serie = NoweSerie();
        // Column i+2 feeds series i, in the order of Nazwy as built by Zapytanie. Null cells are
        // skipped and leave gaps. A raw 215 is plotted as 21.5, and rows in the same second keep
        // the last value.
        while(crs.next())
            for(int i = 0; i < serie.length; i++)
                if(crs.getObject(i + 2) != null)
                    serie[i].addOrUpdate(new Second(crs.getTimestamp(1)), crs.getInt(i + 2)/10.0);
        UstawSerie(serie);
        return true;
    }

    public boolean ZapisCSV_DB(File plik) throws Exception{
        CachedRowSet crs = ApletUSER.SerwerMDB.GLOBAL_CRS;
        // The writer is closed even if reading fails, and the exception still propagates. Fields
        // are separated by semicolons.
        try(PrintWriter csv = new PrintWriter(plik, "UTF-8")){
            csv.println("czas;"+String.join(";", Nazwy()));
            while(crs.next()){
                csv.print(crs.getTimestamp(1));
                // One field per returned column; null becomes an empty field, so a row can look
                // like "…;21.5;;48.0".
                for(int i = 2; i <= crs.getMetaData().getColumnCount(); i++)
                    csv.print(";"+(crs.getObject(i) == null ? "" : ""+crs.getInt(i)/10.0));
                csv.println();
            }
        }
        return true;
    }
}
