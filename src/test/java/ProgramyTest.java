/*
 * Runs one logged-in session (controller kotlownia, user serwis) through tests a_ to e_. a_ and b_
 * draw a WizualProgram2 off screen and check pixel colours. c_ to e_ open panels from
 * ApletUSER.Panele, check the texts read from the registers, then type or select new values. After
 * each change they poll both the database and the chart or series until the new value shows. All
 * tests share the same server and window, so each later test sees the registers left by the
 * earlier ones.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.jfree.data.xy.XYSeries;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order makes the letter prefixes the run order, which matters because the tests share
 * program and database state.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramyTest {

    @BeforeClass
    public static void start() throws Exception{
        Pomoc.Start();
        Pomoc.ZalogujDoPaneluGlownego("kotlownia", "serwis", "serwis123");
    }

    private static String Tekst(int parametr){
        return Pomoc.Parametr(parametr).Pole.getText();
    }

    private static void CzekajRejestr(String nazwa, int wartosc) throws Exception{
        // A failed query counts as "not yet", so polling goes on until Czekaj times out.
        Pomoc.Czekaj("rejestr "+nazwa, () -> { try{ return Pomoc.Rejestr(nazwa) == wartosc; }catch(Exception ex){ return false; } });
    }

    private static int Kolor(BufferedImage obraz, int godzina, int y){
        // Panel charts use 40-pixel slots from x = 60; the sample is 19 pixels into the slot, e.g.
        // hour 7 gives x = 60 + 280 + 19 = 359. The mask drops alpha and keeps 24-bit RGB.
        return obraz.getRGB(60 + godzina*40 + 19, y) & 0xffffff;
    }

    private static boolean Czerwony(int rgb){
        // With alpha masked off, rgb >> 16 is the red byte: red means red above 200 and blue below
        // 150.
        return (rgb >> 16) > 200 && (rgb & 0xff) < 150;
    }

    private static boolean Niebieski(int rgb){
        // Blue above 200 and red below 180.
        return (rgb & 0xff) > 200 && (rgb >> 16) < 180;
    }

    // wykres 540 x 200: 24 slupki po 20 pikseli od x = 60
    private static BufferedImage Wykres2(int[] godziny, int[] temperatury){
        // Built with 5 and fed five (hour, temperature) points; it is painted once into a scratch
        // image before the values are set, and the test then reads its obraz field.
        WizualProgram2 wykres = new WizualProgram2(5);
        wykres.setSize(540, 200);
        wykres.paint(new BufferedImage(540, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
        for(int i = 0; i < 5; i++)
            wykres.setValue(i, godziny[i], temperatury[i]);
        wykres.refresh();
        return wykres.obraz;
    }

    @Test
    public void a_wykresProgramuCoRysujeOstatniPrzedzial(){
        BufferedImage obraz = Wykres2(new int[]{0, 6, 10, 16, 22}, new int[]{1, 2, 3, 4, -5});
        // linia zera na y = 94; slupek V (-5) siega w dol do y = 160, slupek IV (4) lezy nad linia
        assertTrue(Niebieski(obraz.getRGB(60 + 22*20 + 9, 130) & 0xffffff));
        // Hour 23 is at x = 60 + 460 + 9 = 529 and belongs to interval V (from hour 22, -5), so it
        // is blue at y = 130 below the zero line. Hour 21 (x = 489) is in interval IV (+4), above
        // the line, so it stays white at y = 130.
        assertTrue(Niebieski(obraz.getRGB(60 + 23*20 + 9, 130) & 0xffffff));
        assertEquals(0xffffff, obraz.getRGB(60 + 21*20 + 9, 130) & 0xffffff);
    }

    @Test
    public void b_wykresProgramuCoZRownymiTemperaturami(){
        // With every temperature 0, bars are flat strips, checked one pixel above y = 160 at hours
        // 0, 12 and 23.
        BufferedImage obraz = Wykres2(new int[]{0, 6, 10, 16, 22}, new int[]{0, 0, 0, 0, 0});
        // wszystkie slupki jako paski na linii zera (y = 160)
        for(int godzina : new int[]{0, 12, 23})
            assertTrue((obraz.getRGB(60 + godzina*20 + 9, 159) & 0xffffff) != 0xffffff);
    }

    @Test
    public void c_programyCwu() throws Exception{
        // The index into Panele must match the order of panels in ApletUSER, and the cast fails if
        // it does not.
        JProgramPanel panel = (JProgramPanel)ApletUSER.Panele[6];
        Pomoc.Edt(() -> panel.KL_PARAM.doClick());
        // obraz stays null until the chart has been drawn, so sampling before this would throw.
        Pomoc.Czekaj("obraz wykresu", () -> panel.OknoProgramu.obraz != null);
        Pomoc.Cykle(2);
        // The expected values come from the register contents in the SQL script and are shown with
        // two digits, e.g. "06".
        assertEquals("06", Tekst(ApletUSER.PROG_GODZ1));
        assertEquals("30", Tekst(ApletUSER.PROG_MIN2));
        assertEquals("22", Tekst(ApletUSER.PROG_GODZ4));
        // slupki wysokie od y = 40, niskie od y = 120
        Pomoc.Czekaj("slupek 7 wysoki, 12 niski", () -> Czerwony(Kolor(panel.OknoProgramu.obraz, 7, 80))
                && Kolor(panel.OknoProgramu.obraz, 12, 80) == 0xffffff);

        // Setting hour 2 to 13 must turn the hour-12 bar red at y = 80. The register write and the
        // redraw both happen later on other threads, so each is polled.
        Pomoc.Wpisz(ApletUSER.PROG_GODZ2, "13");
        CzekajRejestr("PROG_GODZ2", 13);
        Pomoc.Czekaj("slupek 12 wysoki", () -> Czerwony(Kolor(panel.OknoProgramu.obraz, 12, 80)));

        // The selected list index itself is the value written, so index 3 must show up as
        // PROG_DZIEN = 3.
        Pomoc.Edt(() -> Pomoc.Parametr(ApletUSER.PROG_DZIEN).Lista.setSelectedIndex(3));
        CzekajRejestr("PROG_DZIEN", 3);
        Pomoc.Edt(() -> Pomoc.Parametr(ApletUSER.PROG_COPY).Lista.setSelectedIndex(2));
        CzekajRejestr("PROG_COPY", 2);
    }

    @Test
    public void d_programCo() throws Exception{
        // Panele[5] holds the CO program panel; index 6 is the one used by c_.
        JProgram2Panel panel = (JProgram2Panel)ApletUSER.Panele[5];
        Pomoc.Edt(() -> panel.KL_PARAM.doClick());
        Pomoc.Czekaj("obraz wykresu", () -> panel.OknoProgramu.obraz != null);
        Pomoc.Cykle(2);
        assertEquals("00", Tekst(ApletUSER.PROG_CO_GODZ1));
        // The first hour of the CO program is shown as "00" and cannot be edited.
        assertFalse(Pomoc.Parametr(ApletUSER.PROG_CO_GODZ1).Pole.isEditable());
        assertEquals("10", Tekst(ApletUSER.PROG_CO_GODZ3));
        assertEquals("-3", Tekst(ApletUSER.PROG_CO_TZAD5));
        // delta 0 w przedziale II: pasek na linii zera (y = 132), nad nia pusto
        Pomoc.Czekaj("wykres programu", () -> Niebieski(Kolor(panel.OknoProgramu.obraz, 23, 150))
                && Kolor(panel.OknoProgramu.obraz, 7, 90) == 0xffffff);

        // Raising interval II from 0 to 4 changes the vertical scale, so the y positions checked
        // next differ from those checked before.
        Pomoc.Wpisz(ApletUSER.PROG_CO_TZAD2, "4");
        CzekajRejestr("PROG_CO_TZAD2", 4);
        // linia zera na y = 163: przedzial II w gore od y = 60, przedzial V w dol do y = 240
        Pomoc.Czekaj("slupek II nad zerem, V pod zerem", () -> Czerwony(Kolor(panel.OknoProgramu.obraz, 7, 90))
                && Niebieski(Kolor(panel.OknoProgramu.obraz, 23, 200)));

        // Index 4 must be stored as PROG_CO_COPY = 4.
        Pomoc.Edt(() -> Pomoc.Parametr(ApletUSER.PROG_CO_COPY).Lista.setSelectedIndex(4));
        CzekajRejestr("PROG_CO_COPY", 4);
    }

    @Test
    public void e_charakterystykaPowrotu() throws Exception{
        JWykresCharakterystyk2pktPanel panel = (JWykresCharakterystyk2pktPanel)ApletUSER.Panele[7];
        // The button has to be visible for this login before the click means anything.
        assertTrue(panel.KL_PARAM.isVisible());
        Pomoc.Edt(() -> panel.KL_PARAM.doClick());
        Pomoc.Cykle(2);
        XYSeries seria = panel.Seria;
        // Four points: flat at 60 from -30 to -20, falling to 35 at 15, flat to 30.
        assertEquals(4, seria.getItemCount());
        double[][] punkty = {{-30, 60}, {-20, 60}, {15, 35}, {30, 35}};
        for(int i = 0; i < 4; i++){
            assertEquals(punkty[i][0], seria.getX(i).doubleValue(), 0);
            assertEquals(punkty[i][1], seria.getY(i).doubleValue(), 0);
        }
        Pomoc.Wpisz(ApletUSER.PAR_POW_TPOW2, "40");
        CzekajRejestr("PAR_POW_TPOW2", 40);
        // Only the level of the second break point changes, so items 2 and 3 both move to 40 while
        // items 0 and 1 stay at 60.
        Pomoc.Czekaj("nowy punkt P2", () -> seria.getY(2).intValue() == 40 && seria.getY(3).intValue() == 40);
    }
}
