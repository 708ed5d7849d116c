/*
 * Copies grafika.dat into a temporary directory, makes that directory the working directory, and
 * turns off basic mode and turns on edit mode before Start; it then logs in as jan. a_ checks
 * which parameters were placed on the picture panel and that a register change shows up there. b_
 * moves one parameter and adds another through the dialogs, then loads a fresh WizualPanel from
 * the file to check that both positions were saved. Writes go to the copy, so the grafika.dat in
 * the project directory stays unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WizualPanelTest {

    static Path Katalog;

    @BeforeClass
    public static void start() throws Exception{
        Katalog = Files.createTempDirectory("wizual");
        Files.copy(new File("grafika.dat").toPath(), Katalog.resolve("grafika.dat"));
        // Set before Start so they are already in place when the program starts.
        ApletUSER.TRYB_BASIC = false;
        ApletUSER.TRYB_EDYCJI_APLIKACJI = true;
        // The trailing separator lets file names be appended directly.
        ApletUSER.KatalogRoboczy = Katalog+File.separator;
        Pomoc.Start();
        Pomoc.ZalogujDoPaneluGlownego("kotlownia", "jan", "jan123");
    }

    /**
     * Depth-first, each parent before its children; every Swing component is a Container, so this
     * reaches the whole tree.
     */
    private static List<Component> Komponenty(Container pojemnik){
        List<Component> lista = new ArrayList<Component>();
        for(Component komponent : pojemnik.getComponents()){
            lista.add(komponent);
            if(komponent instanceof Container)
                lista.addAll(Komponenty((Container)komponent));
        }
        return lista;
    }

    // w oknie o tym tytule wybiera parametr i polozenie, i naciska klawisz
    @SuppressWarnings("unchecked")
    private static void Umiesc(String tytul, String parametr, int x, int y) throws Exception{
        // Only a showing dialog with exactly this title counts, and the first one found is used.
        for(Window okno : Window.getWindows())
            if(okno instanceof JDialog && ((JDialog)okno).getTitle().equals(tytul) && okno.isShowing()){
                List<Component> komponenty = Komponenty(okno);
                List<JSpinner> polozenie = new ArrayList<JSpinner>();
                for(Component komponent : komponenty)
                    if(komponent instanceof JSpinner)
                        polozenie.add((JSpinner)komponent);
                Pomoc.Edt(() -> {
                    for(Component komponent : komponenty)
                        if(komponent instanceof JComboBox)
                            ((JComboBox<String>)komponent).setSelectedItem(parametr);
                    // The first spinner in depth-first order takes x and the second takes y. Every
                    // combo box gets the parameter and every button is clicked.
                    polozenie.get(0).setValue(x);
                    polozenie.get(1).setValue(y);
                    for(Component komponent : komponenty)
                        if(komponent instanceof JButton)
                            ((JButton)komponent).doClick();
                });
                return;
            }
        // No matching dialog fails the test at once, without waiting.
        throw new AssertionError("brak okna "+tytul);
    }

    @Test
    public void a_ladowanieParametrowNaObraz() throws Exception{
        // The parameter indices that grafika.dat places on the picture, in the map's key order.
        assertEquals("[0, 2, 3, 4, 10]", ApletUSER.oknoWizual.Komponenty.keySet().toString());
        assertSame(ApletUSER.oknoWizual, Pomoc.Parametr(ApletUSER.TZEW).getParent());
        assertEquals(new Point(380, 300), Pomoc.Parametr(ApletUSER.TPOW).getLocation());
        assertEquals("-5.2", Pomoc.Parametr(ApletUSER.TZEW).Pole.getText());
        assertEquals("Załączona", Pomoc.Parametr(ApletUSER.WY_PCO).Pole.getText());
        // The register holds tenths, so -71 must be shown as "-7.1".
        Pomoc.UstawRejestr("TZEW_WYS", -71);
        Pomoc.Czekaj("nowy odczyt", () -> Pomoc.Parametr(ApletUSER.TZEW).Pole.getText().equals("-7.1"));
    }

    @Test
    public void b_przesuniecieIDodanieZapisaneWPliku() throws Exception{
        Umiesc("Przesunięcie parametru", "0: Temp. zewnętrzna", 100, 50);
        Umiesc("Dodawanie parametru", "5: Temp. bufora CWU", 500, 400);
        assertEquals(new Point(100, 50), Pomoc.Parametr(ApletUSER.TZEW).getLocation());
        assertSame(ApletUSER.oknoWizual, Pomoc.Parametr(ApletUSER.TBUF).getParent());
        assertEquals(new Point(500, 400), Pomoc.Parametr(ApletUSER.TBUF).getLocation());
        Pomoc.Czekaj("dodany parametr widoczny", () -> Pomoc.Parametr(ApletUSER.TBUF).Pole.getWidth() > 0);

        WizualPanel[] ponownie = new WizualPanel[1];
        Pomoc.Edt(() -> {
            // Built and loaded on the event thread; a panel read freshly from grafika.dat shows
            // only what the dialogs saved.
            ponownie[0] = new WizualPanel("grafika.dat", "rx910_smart_tech.jpg");
            ponownie[0].LadujKomponenty();
        });
        assertEquals(new Point(100, 50), ponownie[0].Komponenty.get(ApletUSER.TZEW));
        assertEquals(new Point(500, 400), ponownie[0].Komponenty.get(ApletUSER.TBUF));
        // The five parameters loaded at start plus the added TBUF.
        assertEquals(6, ponownie[0].Komponenty.size());
    }
}
