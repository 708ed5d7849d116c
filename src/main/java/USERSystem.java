/*
 * Runs a background thread that connects over TCP to the first reachable server address, logs in,
 * and then once a second sends the queued commands, reads every controller's registers and pushes
 * the values into the parameter components. Each exchange is one USERRozkaz written and one
 * USERRozkaz read back over object streams. The `Logowanie` and `Sesja` flags decide whether the
 * loop connects at all. The `Rozkazy` queue is the only state guarded by a lock, because the Swing
 * side fills it while this thread drains it. A connection error keeps the session and reconnects;
 * a refused login or `SystemStop(false)` ends it and brings back the login panel.
 */
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import javax.swing.SwingUtilities;

/**
 * Komunikacja z serwerem online we własnym wątku: logowanie, cykliczny odczyt rejestrów
 * sterowników, wysyłanie rozkazów z kolejki i obsługa odpowiedzi bazy danych.
 */
public class USERSystem implements Runnable {

    /**
     * The array index is the controller number sent in `ODCZYT_REJESTROW` commands and passed to
     * `getValue(ster, adres)`; AddSterownik grows it by copying.
     */
    public USERSterownik[] STEROWNIKI = new USERSterownik[0];
    public ArrayList<APParUSER> PARAMETRY = new ArrayList<APParUSER>();
    /**
     * Replaced by each CachedRowSet reply just before ApletUSER.ObslugaFunkcjiDB runs, so that
     * handler reads the newest result; created in the constructor so it is never null.
     */
    public CachedRowSet GLOBAL_CRS;
    public int UPRAWNIENIA = 0;
    /**
     * Decides whether the loop pauses 5 s after a failure; Polacz sets it back to true after each
     * successful login.
     */
    public boolean CzekajPoZamknieciuPolaczenia = true;
    /**
     * Checked only at the top of each loop pass, so the thread stops after finishing its current
     * sleep or exchange.
     */
    public boolean ZamknijPolaczenieTCP = false;

    private String[] Adresy;
    private int Port;
    private final ArrayList<USERRozkaz> Rozkazy = new ArrayList<USERRozkaz>();
    private Socket Gniazdo;
    private ObjectOutputStream Wyjscie;
    private ObjectInputStream Wejscie;
    // logowanie zlecone z panelu logowania
    private boolean Logowanie = false;
    // uzytkownik zalogowany; po utracie polaczenia logowanie jest ponawiane
    private boolean Sesja = false;

    public USERSystem(String[] adresy, int port) throws Exception{
        Adresy = adresy;
        Port = port;
        GLOBAL_CRS = RowSetProvider.newFactory().createCachedRowSet();
    }

    @Override
    public void run(){
        // LogowanieTest finds this thread by this name to check that it ends when the window
        // closes.
        Thread.currentThread().setName("USERSystem");
        while(!ZamknijPolaczenieTCP){
            try{
                // With no socket and neither a requested login nor a live session, the loop only
                // polls every 100 ms until Zaloguj is called.
                if(Gniazdo == null){
                    if(!Logowanie && !Sesja){
                        Thread.sleep(100);
                        continue;
                    }
                    Polacz();
                }
                // After a refused login Polacz returns without an exception, but Sesja is false,
                // so no cycle runs and the next pass idles.
                if(Sesja){
                    Cykl();
                    Thread.sleep(1000);
                }
            }
            catch(Exception ex){
                // Any failure in connecting, an exchange or a Swing call lands here.
                // SystemStop(true) keeps Sesja, so the next pass reconnects and logs in again
                // without showing the login panel. If the very first login broke after connecting,
                // Logowanie is still true and the login is retried.
                log("ERROR polaczenie "+ex);
                SystemStop(true);
                ApletUSER.LabelStatusKOM.setText("Serwer: brak połączenia");
                ((UniwersalStatusLabel)ApletUSER.LabelStatusSTAT).setStatus(0);
                try{
                    if(CzekajPoZamknieciuPolaczenia)
                        Thread.sleep(5000);
                }catch(Exception exError){}
            }
        }
        SystemStop(true);
        log("koniec watku USERSystem");
    }

    // logowanie zlecone przez JPanelLogowania
    public void Zaloguj(){
        // Polacz reads the controller name, user and password from ApletUSER fields only when it
        // runs, so those must be set before this flag is raised.
        Logowanie = true;
    }

    // polaczenie z pierwszym dostepnym adresem serwera i logowanie do sterownika
    private void Polacz() throws Exception{
        Socket gniazdo = null;
        // Addresses are tried in order with a 3 s connect timeout each; the first that accepts
        // wins. With two dead addresses a pass waits about 6 s before failing.
        for(String adres : Adresy){
            try{
                gniazdo = new Socket();
                gniazdo.connect(new InetSocketAddress(adres, Port), 3000);
                break;
            }
            catch(Exception ex){
                gniazdo = null;
            }
        }
        if(gniazdo == null){
            if(Logowanie)
                ApletUSER.PanelLogowania.Komunikat.setText("Brak połączenia z serwerem");
            Logowanie = false;
            throw new Exception("brak polaczenia z serwerem");
        }
        // Makes readObject throw after 30 s of silence, so a hung server leads to the reconnect
        // path instead of blocking forever.
        gniazdo.setSoTimeout(30000);
        // The output stream is created and flushed first because the ObjectInputStream constructor
        // blocks until it reads the peer's stream header; if both sides waited for the header,
        // neither would proceed.
        Wyjscie = new ObjectOutputStream(gniazdo.getOutputStream());
        Wyjscie.flush();
        Wejscie = new ObjectInputStream(gniazdo.getInputStream());
        // Assigned only once both streams exist, so a non-null Gniazdo in run always means a
        // usable connection.
        Gniazdo = gniazdo;
        ApletUSER.LabelStatusKOM.setText("Serwer: połączono");

        USERRozkaz odp = Wyslij(new USERRozkaz(0, USERRozkaz.LOGOWANIE, 0, ApletUSER.NazwaSterownika,
                ApletUSER.UzytkownikSterownika, ApletUSER.HasloUzytkownika));
        // An Integer reply holds the permissions; anything else (text) is shown in the login panel
        // as the refusal reason, and the session is ended.
        if(!(odp.Odpowiedz instanceof Integer)){
            SystemStop(false);
            ApletUSER.PanelLogowania.Komunikat.setText(""+odp.Odpowiedz);
            return;
        }
        UPRAWNIENIA = (Integer)odp.Odpowiedz;
        CzekajPoZamknieciuPolaczenia = true;
        // On a reconnect, Sesja is already true, so only UPRAWNIENIA is refreshed and the UI is
        // left as it is.
        if(!Sesja){
            Sesja = true;
            Logowanie = false;
            // invokeAndWait ensures the main panels are shown before the temperature list is read
            // and before the first Cykl runs; only the first non-null panel is shown.
            SwingUtilities.invokeAndWait(() -> {
                ApletUSER.PanelLogowania.setVisible(false);
                ApletUSER.PanelLogowania.Komunikat.setText(" ");
                ApletUSER.PanelKlawiszy.Aktualizacja();
                for(JParamPanel panel : ApletUSER.Panele)
                    if(panel != null){
                        panel.Pokaz();
                        break;
                    }
                ApletUSER.PanelGlowny.setVisible(true);
                ApletUSER.PanelKlawiszy.setVisible(true);
            });
            ApletUSER.OdczytListyTemperatur();
        }
    }

    // jeden cykl: rozkazy z kolejki, odczyt rejestrow, aktualizacja okien
    private void Cykl() throws Exception{
        USERRozkaz[] rozkazy;
        // The queue is copied and cleared under the lock so AddRozkaz on the Swing thread never
        // waits for network I/O. Commands added during a cycle go out in the next cycle, in the
        // order they were added.
        synchronized(Rozkazy){
            rozkazy = Rozkazy.toArray(new USERRozkaz[0]);
            Rozkazy.clear();
        }
        for(USERRozkaz rozkaz : rozkazy){
            USERRozkaz odp = Wyslij(rozkaz);
            // A CachedRowSet reply goes to the database handler with the command's Funkcja, and a
            // String reply is logged as an error. Other reply types, such as an acknowledgement of
            // a register write, are ignored.
            if(odp.Odpowiedz instanceof CachedRowSet){
                GLOBAL_CRS = (CachedRowSet)odp.Odpowiedz;
                ApletUSER.ObslugaFunkcjiDB(odp.Funkcja);
            }
            else if(odp.Odpowiedz instanceof String)
                log("ERROR rozkaz "+odp.Typ+" "+odp.Odpowiedz);
        }

        for(int i = 0; i < STEROWNIKI.length; i++){
            USERRozkaz odp = Wyslij(new USERRozkaz(i, USERRozkaz.ODCZYT_REJESTROW, 0, null));
            // An int[] reply replaces the whole register array, so its length comes from the
            // server. Any other reply marks that controller as not communicating.
            if(odp.Odpowiedz instanceof int[]){
                STEROWNIKI[i].Rejestry = (int[])odp.Odpowiedz;
                STEROWNIKI[i].Status = 1;
            }
            else STEROWNIKI[i].Status = 0;
        }

        // Component values are set on the Swing thread; a register outside 4000..4200 yields 0
        // through USERSterownik.getValue.
        SwingUtilities.invokeAndWait(() -> {
            for(APParUSER parametr : PARAMETRY)
                if(!parametr.Lokalny)
                    parametr.setValue(getValue(parametr.Sterownik, parametr.Adres));
        });

        // These updates run only after the new register values are in place, so they all see the
        // same cycle's data.
        ApletUSER.AktualizacjaKomponentow();
        ApletUSER.AktualizacjaPaneli();
        ApletUSER.AktualizacjaProgramow();
        ApletUSER.AktualizacjaWykresow(false);
        ApletUSER.DodatkoweRozkazy();
    }

    private USERRozkaz Wyslij(USERRozkaz rozkaz) throws Exception{
        Wyjscie.writeObject(rozkaz);
        // reset clears the stream's record of objects already written. Without it, an object sent
        // again, even after being modified, would go out as a back-reference to the earlier copy.
        Wyjscie.reset();
        Wyjscie.flush();
        return (USERRozkaz)Wejscie.readObject();
    }

    /**
     * Zamyka połączenie. Z ZachowajSesje true wątek łączy się i loguje ponownie; z false sesja
     * się kończy i wraca panel logowania.
     */
    public void SystemStop(boolean ZachowajSesje){
        // The session flag can only be cleared here, never set: `true && false` ends it, while
        // keeping it leaves its previous value.
        Sesja = Sesja && ZachowajSesje;
        try{
            // The socket may already be null, for example on a second call; the resulting
            // exception is swallowed, as is any close error.
            Gniazdo.close();
        }catch(Exception ex){}
        Gniazdo = null;
        // Zeroed statuses make `getValue(adres)` report no communication until the next successful
        // read.
        for(USERSterownik sterownik : STEROWNIKI)
            sterownik.Status = 0;
        if(!ZachowajSesje){
            Logowanie = false;
            UPRAWNIENIA = 0;
            // invokeLater, not invokeAndWait, since this is called both from this thread and from
            // the Swing side.
            SwingUtilities.invokeLater(() -> {
                ApletUSER.LabelStatusKOM.setText("");
                ApletUSER.PanelGlowny.setVisible(false);
                ApletUSER.PanelKlawiszy.setVisible(false);
                ApletUSER.PanelLogowania.setVisible(true);
            });
        }
    }

    /**
     * The command is sent at the start of the next Cykl, and only while a session is connected.
     */
    public void AddRozkaz(USERRozkaz rozkaz){
        synchronized(Rozkazy){
            Rozkazy.add(rozkaz);
        }
    }

    /**
     * Discards only commands that Cykl has not yet taken.
     */
    public void ClearRozkaz(){
        synchronized(Rozkazy){
            Rozkazy.clear();
        }
    }

    /**
     * Returns the new index, for example 0 for the first controller added, which is the number
     * later passed as `ster`.
     */
    public int AddSterownik(int adres){
        USERSterownik[] sterowniki = new USERSterownik[STEROWNIKI.length + 1];
        System.arraycopy(STEROWNIKI, 0, sterowniki, 0, STEROWNIKI.length);
        sterowniki[STEROWNIKI.length] = new USERSterownik(adres);
        STEROWNIKI = sterowniki;
        return STEROWNIKI.length - 1;
    }

    public int AddParametr(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, String jednostka,
            int adres, int min, int max, int format){
        // The returned index is the number WizualPanel stores in its position file and shows
        // before the colon in its lists.
        PARAMETRY.add(new APParUSER(ster, serwis, edycja, opis, nazwa, jednostka, adres, min, max, format));
        return PARAMETRY.size() - 1;
    }

    public int AddParametr(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, int[] wartosci,
            String[] opisy, int adres){
        PARAMETRY.add(new APParUSER(ster, serwis, edycja, opis, nazwa, wartosci, opisy, adres));
        return PARAMETRY.size() - 1;
    }

    public APParUSER getParametr(int index){
        return PARAMETRY.get(index);
    }

    public void setParametrHelp(int index, String help){
        PARAMETRY.get(index).setToolTipText(help);
    }

    public void setParametrStatus(int index, boolean status){
        PARAMETRY.get(index).setEnabled(status);
    }

    // rejestr sterownika
    public int getValue(int ster, int adres){
        // `ster` is the STEROWNIKI index returned by AddSterownik, not the controller's address.
        return STEROWNIKI[ster].getValue(adres);
    }

    // status komunikacji sterownika dodanego z tym adresem
    public int getValue(int adres){
        // Matches by address; the first match wins, and an unknown address gives 0, the same as no
        // communication.
        for(USERSterownik sterownik : STEROWNIKI)
            if(sterownik.Adres == adres)
                return sterownik.Status;
        return 0;
    }

    public static void log(String msg){
        ApletUSER.log("USERSystem "+msg);
    }
}
