/*
 * Starts the program without starting SerwerUSER and checks the first screen and the closing path.
 * a_ expects only the login panel to be showing and the argument to be stored as ADRES_LOG_SER[1].
 * b_ closes the window and expects an empty stat.dat to be written and the TCP-close flag to be
 * set. Name order makes a_ run before b_ disposes the window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() throws Exception{
        Kasandra.main(new String[]{"127.0.0.1"});
        Pomoc.Czekaj("okno programu", () -> Pomoc.Okno() != null && Pomoc.Okno().isShowing());
    }

    @Test
    public void a_oknoPokazujePanelLogowania() throws Exception{
        Pomoc.Czekaj("panel logowania", () -> ApletUSER.PanelLogowania.isShowing());
        assertFalse(ApletUSER.PanelGlowny.isVisible());
        assertFalse(ApletUSER.PanelKlawiszy.isVisible());
        assertEquals("127.0.0.1", ApletUSER.ADRES_LOG_SER[1]);
    }

    @Test
    public void b_zamkniecieOknaZapisujeStatus() throws Exception{
        File status = new File("stat.dat");
        // The old file is removed first, so exists() proves the close handler wrote it.
        status.delete();
        RamkaApletu okno = Pomoc.Okno();
        Pomoc.Edt(() -> {
            okno.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING));
        });
        // Edt waits for the WINDOW_CLOSING handlers to finish, so the file can be checked at once.
        assertTrue(status.exists());
        assertEquals("", new String(Files.readAllBytes(status.toPath())));
        assertTrue(ApletUSER.SerwerMDB.ZamknijPolaczenieTCP);
    }
}
