import java.io.FileWriter;

/**
 * Plik statusu apletu: ZapiszStatus zapisuje tekst do pliku podanego w konstruktorze.
 */
public class StatusPlik {

    private String Plik;

    public StatusPlik(String plik){
        Plik = plik;
    }

    public void ZapiszStatus(String status) throws Exception{
        try(FileWriter zapis = new FileWriter(Plik)){
            zapis.write(status);
        }
    }
}
