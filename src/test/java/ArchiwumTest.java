/*
 * Integration tests run against a local server stub on port 9020, seeded from stubs/serwer.sql,
 * through a real window logged in as the service user. The applet subclass adds the averages panel
 * and the parameter-change panel. Tests run in name order because they share the same window and
 * server data. They cover the archived temperature list, daily time charts, CSV export, daily
 * averages, the parameter change log, failures in a date range, and status readings. Results
 * arrive from the background thread, so checks are passed as conditions to Pomoc.Czekaj.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jfree.data.time.TimeSeries;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArchiwumTest {

    // program, ktorego init_panele dodaje panele srednich i zmian parametrow
    @BeforeClass
    public static void start() throws Exception{
        Pomoc.Serwer = new SerwerUSER(9020, "stubs/serwer.sql", 3600000);
        // Both server addresses are the same local host, so the address loop in USERSystem.Polacz
        // has two entries to try.
        ApletUSER.ADRES_LOG_SER = new String[]{"127.0.0.1", "127.0.0.1"};
        RamkaApletu ramka = new RamkaApletu(new ApletUSER(){
            @Override
            public void init_panele(){
                super.init_panele();
                InitPanelWykresowSrednich(11);
                InitPanelZmianyParametrow(12);
            }
        });
        ramka.setSize(Kasandra.SZEROKOSC, Kasandra.WYSOKOSC);
        ramka.setVisible(true);
        Pomoc.ZalogujDoPaneluGlownego("kotlownia", "serwis", "serwis123");
    }

    private static Date DniTemu(int dni){
        Calendar dzien = Calendar.getInstance();
        dzien.add(Calendar.DAY_OF_MONTH, -dni);
        return dzien.getTime();
    }

    private static TimeSeries Tzew(){
        JWykresCzasowyPanel panel = ApletUSER.PanelWykresowCzasowych;
        // The first series is returned only when all five archived temperatures are loaded;
        // otherwise null keeps the waiting conditions false.
        return panel.Serie.getSeriesCount() == 5 ? panel.Serie.getSeries(0) : null;
    }

    private static double Srednia(int dzien){
        try{
            // Any failure (no dataset yet or no column for that day) gives NaN, which never passes
            // the tolerance check.
            return ApletUSER.PanelWykresowSrednich.Wykres.getCategoryPlot().getDataset().getValue("średnia", dzien).doubleValue();
        }catch(Exception ex){
            return Double.NaN;
        }
    }

    @Test
    public void a_listaArchiwizowanychTemperatur() throws Exception{
        Pomoc.Czekaj("klawisze wykresow", () -> ApletUSER.PanelWykresowCzasowych.KL_PARAM.isEnabled()
                && ApletUSER.PanelWykresowSrednich.KL_PARAM.isEnabled());
        // The list is comma-separated with a trailing comma after the last name.
        assertEquals("tzew,tco,tcwu,tbuf,tpow,", ApletUSER.PanelWykresowCzasowych.TemperaturyWykresowCzasowych);
        assertEquals(5, ApletUSER.PanelWykresowSrednich.Temperatura.getItemCount());
        assertTrue(ApletUSER.PanelKlawiszy.isAncestorOf(ApletUSER.PanelWykresowSrednich.KL_PARAM));
        assertTrue(ApletUSER.PanelKlawiszy.isAncestorOf(ApletUSER.PanelZmianyParametrow.KL_PARAM));
    }

    @Test
    public void b_wykresyDobowe() throws Exception{
        JWykresCzasowyPanel panel = ApletUSER.PanelWykresowCzasowych;
        Pomoc.Edt(() -> {
            panel.KL_PARAM.doClick();
            panel.Data.setValue(DniTemu(1));
        });
        // Yesterday's data has 48 points, and the first point for tzew is -10.0; the day before
        // starts at -8.0.
        Pomoc.Czekaj("wczoraj", () -> Tzew() != null && Tzew().getItemCount() == 48 && Tzew().getValue(0).doubleValue() == -10.0);
        assertEquals("tzew", Tzew().getKey());
        Pomoc.Edt(() -> panel.Data.setValue(DniTemu(2)));
        Pomoc.Czekaj("przedwczoraj", () -> Tzew() != null && Tzew().getItemCount() == 48 && Tzew().getValue(0).doubleValue() == -8.0);
        Pomoc.Edt(() -> panel.Data.setValue(DniTemu(3)));
        // Three days back has no data, so the series exists but is empty.
        Pomoc.Czekaj("dzien bez danych", () -> Tzew() != null && Tzew().getItemCount() == 0);
    }

    @Test
    public void c_zapisCsv() throws Exception{
        JWykresCzasowyPanel panel = ApletUSER.PanelWykresowCzasowych;
        File plik = File.createTempFile("wykres", ".csv");
        // Only a unique name is kept; the file is deleted so its later appearance shows that the
        // export ran.
        plik.delete();
        Pomoc.Edt(() -> panel.Data.setValue(DniTemu(1)));
        // The click is queued without waiting, so this thread stays free to fill in and confirm
        // the file window it opens.
        javax.swing.SwingUtilities.invokeLater(() -> panel.KL_CSV.doClick());
        Pomoc.Czekaj("okno pliku", () -> panel.OknoPliku.isShowing());
        Pomoc.Edt(() -> {
            panel.OknoPliku.setSelectedFile(plik);
            panel.OknoPliku.approveSelection();
        });
        // 49 lines are expected: one header line plus the 48 rows of yesterday's data.
        Pomoc.Czekaj("plik CSV", () -> { try{ return Files.readAllLines(plik.toPath()).size() == 49; }catch(Exception ex){ return false; } });
        List<String> wiersze = Files.readAllLines(plik.toPath());
        assertEquals("czas;tzew;tco;tcwu;tbuf;tpow", wiersze.get(0));
        assertTrue(wiersze.get(1).endsWith(" 00:00:00.0;-10.0;43.6;49.8;48.0;35.4"));
    }

    @Test
    public void d_srednieDobowe() throws Exception{
        JWykresSrednichPanel panel = ApletUSER.PanelWykresowSrednich;
        Calendar wczoraj = Calendar.getInstance();
        wczoraj.setTime(DniTemu(1));
        Pomoc.Edt(() -> {
            panel.KL_PARAM.doClick();
            panel.Temperatura.setSelectedItem("tzew");
            panel.Miesiac.setValue(wczoraj.getTime());
        });
        // The averages are keyed by day of month, and yesterday's tzew average is expected to be
        // -2.95, checked within 1e-9.
        Pomoc.Czekaj("srednia wczoraj", () -> Math.abs(Srednia(wczoraj.get(Calendar.DAY_OF_MONTH)) + 2.95) < 1e-9);
    }

    @Test
    public void e_zmianyParametrow() throws Exception{
        // The change log is empty before this point, so writing 66 produces exactly the one row
        // checked below.
        Pomoc.Wpisz(ApletUSER.PAR_CO_T_15, "66");
        Pomoc.Czekaj("zapis", () -> { try{ return Pomoc.Rejestr("PAR_CO_T_15") == 66; }catch(Exception ex){ return false; } });
        JZmianyParametrowPanel panel = ApletUSER.PanelZmianyParametrow;
        Pomoc.Edt(() -> {
            panel.KL_PARAM.doClick();
            panel.KL_ODSWIEZ.doClick();
        });
        Pomoc.Czekaj("tabela zmian", () -> panel.Tabela.getRowCount() == 1);
        assertEquals("serwis", panel.Tabela.getValueAt(0, 1));
        assertEquals("PAR_CO_T_15", panel.Tabela.getValueAt(0, 2));
        assertEquals(66, panel.Tabela.getValueAt(0, 3));
    }

    @Test
    public void f_awarieWZakresieDat() throws Exception{
        JAwariaPanel panel = ApletUSER.PanelAwarii;
        Pomoc.Edt(() -> {
            panel.KL_PARAM.doClick();
            panel.Od.setValue(DniTemu(3));
            panel.KL_ODSWIEZ.doClick();
        });
        // From three days back there are two failures; narrowing the range to yesterday alone
        // leaves one.
        Pomoc.Czekaj("dwie awarie", () -> panel.Tabela.getRowCount() == 2);
        assertEquals("Uszkodzony czujnik temperatury CWU", panel.Tabela.getValueAt(0, 1));
        Pomoc.Edt(() -> {
            panel.Od.setValue(DniTemu(1));
            panel.Do.setValue(DniTemu(1));
            panel.KL_ODSWIEZ.doClick();
        });
        Pomoc.Czekaj("awaria z wczoraj", () -> panel.Tabela.getRowCount() == 1);
        assertEquals("Przekroczona maksymalna temperatura CO", panel.Tabela.getValueAt(0, 1));
    }

    @Test
    public void g_odczytStatusu() throws Exception{
        JOdczytuStatusPanel panel = ApletUSER.PanelOdczytuStatusu;
        Pomoc.Edt(() -> panel.KL_PARAM.doClick());
        Pomoc.Czekaj("odczyt", () -> panel.Odczyty[0].getText().equals("Numer sterownika: 1"));
        assertEquals("Wersja oprogramowania: 15.01.2016", panel.Odczyty[1].getText());
        assertEquals("Zegar sterownika: 12:30:00 17.12.2026", panel.Odczyty[2].getText());
        assertEquals("Status: 0", panel.Odczyty[3].getText());
        assertEquals("Tryb Zima/Lato: Zima", panel.Odczyty[4].getText());
        // Changing the hours register from 12 to 13 must show up in the displayed clock on a later
        // cycle.
        Pomoc.UstawRejestr("GODZINY", 13);
        Pomoc.Czekaj("nowa godzina", () -> panel.Odczyty[2].getText().startsWith("Zegar sterownika: 13:30:00"));
    }
}
