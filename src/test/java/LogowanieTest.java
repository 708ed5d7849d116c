/*
 * Tests, run in name order in one window, cover refused logins, a service login, losing and
 * regaining the server, switching to another controller and user, and closing the window ending
 * the background thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogowanieTest {

    @BeforeClass
    public static void start() throws Exception{
        Pomoc.Start();
    }

    private static boolean Widoczny(JParamPanel panel){
        return panel.KL_PARAM.isVisible();
    }

    @Test
    public void a_odmowaLogowania() throws Exception{
        Pomoc.Zaloguj("kotlownia", "serwis", "zle");
        // A wrong password and an unknown controller each make the server answer with text, which
        // USERSystem.Polacz shows in the login panel while the main panel stays hidden.
        Pomoc.Czekaj("odmowa hasla", () -> ApletUSER.PanelLogowania.Komunikat.getText().equals("Błędny użytkownik lub hasło"));
        Pomoc.Zaloguj("nieznany", "serwis", "serwis123");
        Pomoc.Czekaj("odmowa sterownika", () -> ApletUSER.PanelLogowania.Komunikat.getText().startsWith("Nieznany sterownik"));
        assertTrue(ApletUSER.PanelLogowania.isShowing());
        assertFalse(ApletUSER.PanelGlowny.isVisible());
    }

    @Test
    public void b_logowanieSerwisowe() throws Exception{
        Pomoc.ZalogujDoPaneluGlownego("kotlownia", "serwis", "serwis123");
        assertTrue(ApletUSER.PanelKlawiszy.isShowing());
        assertTrue(ApletUSER.Panele[0].isShowing());
        assertEquals("Serwer: połączono", ApletUSER.LabelStatusKOM.getText());
        assertEquals("Sterownik: komunikacja poprawna", ApletUSER.LabelStatusSTAT.getText());
        assertTrue(ApletUSER.TrybSerwis());
        assertTrue(Widoczny(ApletUSER.PanelAwarii));
        assertTrue(Widoczny(ApletUSER.PanelOdczytuStatusu));
    }

    @Test
    public void c_utrataIPowrotPolaczenia() throws Exception{
        // Stopping the server makes the next exchange fail, which shows the lost-connection texts.
        // A new server on the same port lets the loop reconnect after its pause and log in again
        // without the login panel.
        Pomoc.Serwer.Zatrzymaj();
        Pomoc.Czekaj("utrata polaczenia", () -> ApletUSER.LabelStatusKOM.getText().equals("Serwer: brak połączenia"));
        assertEquals("Sterownik: brak komunikacji", ApletUSER.LabelStatusSTAT.getText());
        Pomoc.Serwer = new SerwerUSER(9020, "stubs/serwer.sql", 3600000);
        Pomoc.Czekaj("ponowne polaczenie", () -> ApletUSER.LabelStatusKOM.getText().equals("Serwer: połączono")
                && ApletUSER.LabelStatusSTAT.getText().equals("Sterownik: komunikacja poprawna"));
        assertTrue(ApletUSER.PanelGlowny.isShowing());
    }

    @Test
    public void d_zmianaSterownika() throws Exception{
        Pomoc.Edt(() -> {
            // A register write is queued just before switching controllers; after logging in to
            // the other controller, PAR_DNI must read 7, not 33.
            ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0, USERRozkaz.ZAPIS_REJESTRU, 0, null, ADR.PAR_DNI, 33));
            ApletUSER.PanelKlawiszy.KL_ZMIANA.doClick();
        });
        Pomoc.Czekaj("panel logowania", () -> ApletUSER.PanelLogowania.isShowing() && !ApletUSER.PanelGlowny.isVisible());
        Pomoc.ZalogujDoPaneluGlownego("biuro", "anna", "anna123");
        assertFalse(ApletUSER.TrybSerwis());
        assertFalse(Widoczny(ApletUSER.PanelAwarii));
        assertFalse(Widoczny(ApletUSER.PanelOdczytuStatusu));
        assertTrue(Widoczny(ApletUSER.Panele[1]));
        assertEquals(7, Pomoc.Rejestr("PAR_DNI"));
    }

    @Test
    public void e_zamkniecieOkna() throws Exception{
        Thread watek = null;
        for(Thread t : Thread.getAllStackTraces().keySet())
            if(t.getName().equals("USERSystem"))
                watek = t;
        RamkaApletu okno = Pomoc.Okno();
        Pomoc.Edt(() -> {
            // Disposing instead of the default hide action lets the closing event run the applet's
            // stop and destroy through RamkaApletu. The USERSystem thread must then end within 5
            // s.
            okno.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING));
        });
        watek.join(5000);
        assertFalse(watek.isAlive());
    }
}
