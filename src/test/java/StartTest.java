import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Test;

public class StartTest {

    @Test
    public void oknoPokazujePanelLogowaniaAZamkniecieZapisujeStatus() throws Exception{
        File status = new File("stat.dat");
        status.delete();
        Kasandra.main(new String[]{"127.0.0.1"});
        Pomoc.Czekaj("okno programu", () -> Pomoc.Okno() != null && Pomoc.Okno().isShowing());
        Pomoc.Czekaj("panel logowania", () -> ApletUSER.PanelLogowania.isShowing());
        assertFalse(ApletUSER.PanelGlowny.isVisible());
        assertFalse(ApletUSER.PanelKlawiszy.isVisible());
        assertEquals("127.0.0.1", ApletUSER.ADRES_LOG_SER[1]);

        RamkaApletu okno = Pomoc.Okno();
        Pomoc.Edt(() -> {
            okno.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING));
        });
        assertTrue(status.exists());
        assertEquals("", new String(Files.readAllBytes(status.toPath())));
        assertTrue(ApletUSER.SerwerMDB.ZamknijPolaczenieTCP);
    }
}
