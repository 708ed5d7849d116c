import static org.junit.Assert.fail;

import java.awt.Frame;
import java.awt.Window;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Wspólne kroki testów: serwer zastępczy, start programu jak w Kasandra.main, logowanie, rejestry.
 */
public class Pomoc {

    /**
     * Set only by Start, so Rejestr and UstawRejestr need Start to have run first, or they hit a
     * NullPointerException.
     */
    static SerwerUSER Serwer;

    static void Start() throws Exception{
        // The archiving period of 3600000 ms is one hour, and the timer first fires after one full
        // period, so test runs shorter than that never write the archive tables.
        Serwer = new SerwerUSER(9020, "stubs/serwer.sql", 3600000);
        Kasandra.main(new String[]{"127.0.0.1"});
        Czekaj("okno programu", () -> Okno() != null && Okno().isShowing());
    }

    static RamkaApletu Okno(){
        // Frame.getFrames also lists frames that have been disposed; the isDisplayable check skips
        // them, so after the window is closed this gives null.
        for(Frame okno : Frame.getFrames())
            if(okno instanceof RamkaApletu && okno.isDisplayable())
                return (RamkaApletu)okno;
        return null;
    }

    static void Czekaj(String opis, BooleanSupplier warunek) throws Exception{
        // 300 tries with 100 ms sleeps wait about 30 seconds, plus the time the checks themselves
        // take, before the test fails with the description.
        for(int i = 0; i < 300; i++){
            if(warunek.getAsBoolean())
                return;
            Thread.sleep(100);
        }
        fail("nie doczekano: "+opis);
    }

    static void Edt(Runnable krok) throws Exception{
        // invokeAndWait blocks until the step has run and throws if it is called on the event
        // thread itself, so Edt may only be called from the test thread.
        SwingUtilities.invokeAndWait(krok);
    }

    static void Zaloguj(String sterownik, String uzytkownik, String haslo) throws Exception{
        Edt(() -> {
            ApletUSER.PanelLogowania.Sterownik.setText(sterownik);
            ApletUSER.PanelLogowania.Uzytkownik.setText(uzytkownik);
            ApletUSER.PanelLogowania.Haslo.setText(haslo);
            // The click runs in the same event-thread task, so all three fields are filled before
            // the login action reads them.
            ApletUSER.PanelLogowania.KL_ZALOGUJ.doClick();
        });
    }

    static void ZalogujDoPaneluGlownego(String sterownik, String uzytkownik, String haslo) throws Exception{
        Zaloguj(sterownik, uzytkownik, haslo);
        Czekaj("panel glowny", () -> ApletUSER.PanelGlowny.isShowing() && !ApletUSER.PanelLogowania.isVisible());
        Cykle(2);
    }

    // czeka, az petla USERSystem odczyta rejestry n razy
    static void Cykle(int n) throws Exception{
        // Nothing is observed here; each cycle is assumed to fit in 1.2 s, so Cykle(2) simply
        // sleeps 2400 ms.
        Thread.sleep(1200L * n);
    }

    static APParUSER Parametr(int indeks){
        return ApletUSER.SerwerMDB.getParametr(indeks);
    }

    static int Rejestr(String nazwa) throws Exception{
        PreparedStatement zapytanie = Serwer.Baza.prepareStatement("SELECT wartosc FROM rejestry_mr65_duop WHERE nazwa = ?");
        zapytanie.setString(1, nazwa);
        ResultSet wynik = zapytanie.executeQuery();
        // The result of next() is not checked, so for a name with no row getInt throws an
        // SQLException.
        wynik.next();
        return wynik.getInt(1);
    }

    static void UstawRejestr(String nazwa, int wartosc) throws Exception{
        PreparedStatement zapis = Serwer.Baza.prepareStatement("UPDATE rejestry_mr65_duop SET wartosc = ? WHERE nazwa = ?");
        zapis.setInt(1, wartosc);
        zapis.setString(2, nazwa);
        // A name with no row updates nothing and raises no error.
        zapis.executeUpdate();
    }

    // wpisuje tekst w pole parametru jak uzytkownik i zatwierdza Enterem
    static void Wpisz(int parametr, String tekst){
        // invokeLater does not wait, so callers must poll for the effect, for example with
        // CzekajRejestr; postActionEvent fires the field's action listeners as Enter would.
        SwingUtilities.invokeLater(() -> {
            Parametr(parametr).Pole.setText(tekst);
            Parametr(parametr).Pole.postActionEvent();
        });
    }

    // tresc pokazanego komunikatu; zamyka go
    static String Komunikat() throws Exception{
        // One-element array, because the lambda can only capture effectively final locals but has
        // to hand the found dialog out.
        JDialog[] dialog = new JDialog[1];
        Czekaj("komunikat", () -> {
            for(Window okno : Window.getWindows())
                if(okno instanceof JDialog && okno.isShowing() && ((JDialog)okno).getContentPane().getComponent(0) instanceof JOptionPane)
                    dialog[0] = (JDialog)okno;
            return dialog[0] != null;
        });
        // Concatenating with "" turns any message object into text, and a null message into
        // "null".
        String tresc = ""+((JOptionPane)dialog[0].getContentPane().getComponent(0)).getMessage();
        Edt(() -> dialog[0].dispose());
        return tresc;
    }
}
