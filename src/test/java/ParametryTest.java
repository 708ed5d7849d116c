/*
 * Tests, run in name order and logged in first as an ordinary user, cover displayed readings,
 * writing setpoints and modes, refused input, service-only parameters and rules that hide or
 * disable components depending on registers. Later tests rely on values written by earlier ones,
 * for example 65 in PAR_CO_T_15.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ParametryTest {

    @BeforeClass
    public static void start() throws Exception{
        Pomoc.Start();
        Pomoc.ZalogujDoPaneluGlownego("kotlownia", "jan", "jan123");
    }

    private static String Tekst(int parametr){
        return Pomoc.Parametr(parametr).Pole.getText();
    }

    @Test
    public void a_odczytyStanuWejscIWyjsc() throws Exception{
        assertEquals("-5.2", Tekst(ApletUSER.TZEW));
        assertEquals("45.2", Tekst(ApletUSER.TCO));
        assertEquals("Załączona", Tekst(ApletUSER.WY_PCO));
        assertEquals("Załączona", Tekst(ApletUSER.WY_PCCW));
        assertEquals("Wyłączona", Tekst(ApletUSER.WY_PCWU));
        assertEquals("35", Tekst(ApletUSER.WY_ZCWU_AN));
        assertEquals("%", Pomoc.Parametr(ApletUSER.WY_ZCWU_AN).LabelJednostki.getText());
        // A register value of 125 for TCO is shown as "12.5", so this parameter is displayed with
        // one decimal place.
        Pomoc.UstawRejestr("TCO", 125);
        Pomoc.Czekaj("nowa wartosc TCO", () -> Tekst(ApletUSER.TCO).equals("12.5"));
    }

    @Test
    public void b_zmianaNastaw() throws Exception{
        Pomoc.Edt(() -> ApletUSER.Panele[2].KL_PARAM.doClick());
        // A setpoint written from the panel must reach the register and also be logged in the
        // database with the user name "jan".
        Pomoc.Wpisz(ApletUSER.PAR_CO_T_15, "65");
        Pomoc.Czekaj("zapis T(-15)", () -> { try{ return Pomoc.Rejestr("PAR_CO_T_15") == 65; }catch(Exception ex){ return false; } });
        ResultSet zmiana = Pomoc.Serwer.Baza.createStatement().executeQuery(
                "SELECT uzytkownik, wartosc FROM zmiany_mr65_duop WHERE nazwa = 'PAR_CO_T_15'");
        assertTrue(zmiana.next());
        assertEquals("jan", zmiana.getString(1));
        assertEquals(65, zmiana.getInt(2));

        // Selecting list index 2 writes register value 2, which the list shows as "Auto" after a
        // cycle.
        Pomoc.Edt(() -> Pomoc.Parametr(ApletUSER.PAR_TRYB).Lista.setSelectedIndex(2));
        Pomoc.Czekaj("zapis trybu Auto", () -> { try{ return Pomoc.Rejestr("PAR_TRYB") == 2; }catch(Exception ex){ return false; } });
        Pomoc.Cykle(1);
        assertEquals("Auto", Pomoc.Parametr(ApletUSER.PAR_TRYB).Lista.getSelectedItem());
        assertEquals("Program pracy regulatora.", Pomoc.Parametr(ApletUSER.PAR_PRG).Lista.getToolTipText());
    }

    @Test
    public void c_odmowaWartosci() throws Exception{
        // Both entries are refused with a message: 95 is outside 5..90, and "x1" is not a number.
        // After two cycles, the registers still hold 65 and 25.
        Pomoc.Wpisz(ApletUSER.PAR_CO_T_15, "95");
        assertEquals("Wartość poza zakresem 5 .. 90", Pomoc.Komunikat());
        Pomoc.Wpisz(ApletUSER.PAR_CO_KP, "x1");
        assertEquals("Niepoprawna wartość: x1", Pomoc.Komunikat());
        Pomoc.Cykle(2);
        assertEquals(65, Pomoc.Rejestr("PAR_CO_T_15"));
        assertEquals(25, Pomoc.Rejestr("PAR_CO_KP"));
        assertEquals("65", Tekst(ApletUSER.PAR_CO_T_15));
        // format 1: wpisane dziesiate czesci trafiaja do rejestru jako liczba calkowita
        Pomoc.Wpisz(ApletUSER.PAR_CO_KP, "3.5");
        Pomoc.Czekaj("zapis Kp", () -> { try{ return Pomoc.Rejestr("PAR_CO_KP") == 35; }catch(Exception ex){ return false; } });
    }

    @Test
    public void d_parametrySerwisoweTylkoWTrybieSerwisowym() throws Exception{
        // As an ordinary user, service parameters are read-only or disabled and panel 4's button
        // is hidden. After logging in again as the service user, the same checks pass the other
        // way.
        assertFalse(Pomoc.Parametr(ApletUSER.PAR_CO_TMAX).Pole.isEditable());
        assertFalse(Pomoc.Parametr(ApletUSER.PAR_CO_TYPREG).Lista.isEnabled());
        assertTrue(Pomoc.Parametr(ApletUSER.PAR_CO_T0).Pole.isEditable());
        assertFalse(ApletUSER.Panele[4].KL_PARAM.isVisible());

        Pomoc.Edt(() -> ApletUSER.PanelKlawiszy.KL_ZMIANA.doClick());
        Pomoc.Czekaj("panel logowania", () -> ApletUSER.PanelLogowania.isShowing());
        Pomoc.ZalogujDoPaneluGlownego("kotlownia", "serwis", "serwis123");
        assertTrue(Pomoc.Parametr(ApletUSER.PAR_CO_TMAX).Pole.isEditable());
        assertTrue(Pomoc.Parametr(ApletUSER.PAR_CO_TYPREG).Lista.isEnabled());
        assertTrue(ApletUSER.Panele[4].KL_PARAM.isVisible());
    }

    @Test
    public void e_regulyAktualizacjiKomponentow() throws Exception{
        assertFalse(Pomoc.Parametr(ApletUSER.PAR_DNI).isVisible());
        assertFalse(Pomoc.Parametr(ApletUSER.PAR_CO_TZAD).isEnabled());
        assertTrue(Pomoc.Parametr(ApletUSER.PAR_CO_T_15).isEnabled());
        assertTrue(ApletUSER.Panele[7].KL_PARAM.isVisible());
        assertTrue(Pomoc.Parametr(ApletUSER.TBUF).isEnabled());

        // Four registers are changed together. After the first rule is seen to apply, one more
        // cycle is waited so the remaining rules have been applied before the assertions.
        Pomoc.UstawRejestr("PAR_PRG", 0);
        Pomoc.UstawRejestr("PAR_CO_TYPREG", 1);
        Pomoc.UstawRejestr("KONF_POW", 0);
        Pomoc.UstawRejestr("KONF_CWU", 0);
        Pomoc.Czekaj("regula Ferie", () -> Pomoc.Parametr(ApletUSER.PAR_DNI).isVisible());
        Pomoc.Cykle(1);
        assertTrue(Pomoc.Parametr(ApletUSER.PAR_CO_TZAD).isEnabled());
        assertFalse(Pomoc.Parametr(ApletUSER.PAR_CO_T_15).isEnabled());
        assertFalse(Pomoc.Parametr(ApletUSER.TPOW).isEnabled());
        assertFalse(ApletUSER.Panele[7].KL_PARAM.isVisible());
        assertFalse(Pomoc.Parametr(ApletUSER.TCWU).isEnabled());
        assertFalse(ApletUSER.Panele[3].KL_PARAM.isVisible());
        assertFalse(ApletUSER.Panele[4].KL_PARAM.isVisible());
        assertFalse(ApletUSER.Panele[6].KL_PARAM.isVisible());

        // With KONF_CWU set to 1, panel 6 and the TCWU parameter return, while TBUF is disabled.
        Pomoc.UstawRejestr("KONF_CWU", 1);
        Pomoc.Czekaj("regula KONF_CWU 1", () -> ApletUSER.Panele[6].KL_PARAM.isVisible());
        assertTrue(Pomoc.Parametr(ApletUSER.TCWU).isEnabled());
        assertFalse(Pomoc.Parametr(ApletUSER.TBUF).isEnabled());
    }
}
