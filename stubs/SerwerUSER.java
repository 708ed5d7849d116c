/*
 * STAND-IN: zastępczy serwer online i sterownik za nim, dla prób i testów programu; nie jest to
 * prawdziwy serwer ani sterownik. Wszystko trzyma w bazie H2 w pamięci ładowanej ze skryptu SQL:
 * sprawdza logowanie, odpowiada na odczyt rejestrów z tabeli rejestry_<typ>, zapisuje rejestr i
 * notuje zmianę w zmiany_<typ>, wykonuje zapytania z ich parametrami i co okres archiwizacji
 * dopisuje archiwizowane rejestry do archiwum_<typ>.
 *
 * Uruchomienie: java SerwerUSER [port, domyślnie 9020] [skrypt SQL, domyślnie stubs/serwer.sql]
 */
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class SerwerUSER {

    public Connection Baza;
    private ServerSocket Gniazdo;
    private List<Socket> Klienci = new ArrayList<Socket>();
    private Timer Archiwizacja = new Timer(true);

    public SerwerUSER(int port, String skrypt, long okresArchiwizacji) throws Exception{
        Baza = DriverManager.getConnection("jdbc:h2:mem:");
        Baza.createStatement().execute("RUNSCRIPT FROM '"+skrypt+"'");
        Gniazdo = new ServerSocket();
        Gniazdo.setReuseAddress(true);
        Gniazdo.bind(new InetSocketAddress("127.0.0.1", port));
        new Thread(this::Przyjmuj).start();
        Archiwizacja.schedule(new TimerTask(){
            @Override
            public void run(){
                Archiwizuj();
            }
        }, okresArchiwizacji, okresArchiwizacji);
    }

    public static void main(String[] args) throws Exception{
        new SerwerUSER(args.length > 0 ? Integer.parseInt(args[0]) : 9020,
                args.length > 1 ? args[1] : "stubs/serwer.sql", 60000);
        System.out.println("SerwerUSER gotowy");
    }

    // zamyka gniazdo, polaczenia klientow i baze
    public void Zatrzymaj() throws Exception{
        Archiwizacja.cancel();
        Gniazdo.close();
        synchronized(Klienci){
            for(Socket klient : Klienci)
                klient.close();
        }
        Baza.close();
    }

    private void Przyjmuj(){
        while(!Gniazdo.isClosed()){
            try{
                Socket klient = Gniazdo.accept();
                synchronized(Klienci){
                    Klienci.add(klient);
                }
                new Thread(() -> Obsluz(klient)).start();
            }catch(Exception ex){}
        }
    }

    private void Obsluz(Socket klient){
        String sterownik = null, uzytkownik = null, typ = null;
        try(Socket gniazdo = klient;
            ObjectOutputStream wyjscie = new ObjectOutputStream(klient.getOutputStream());
            ObjectInputStream wejscie = new ObjectInputStream(klient.getInputStream())){
            while(true){
                USERRozkaz rozkaz = (USERRozkaz)wejscie.readObject();
                try{
                    if(rozkaz.Typ == USERRozkaz.LOGOWANIE){
                        typ = null;
                        PreparedStatement zapytanie = Baza.prepareStatement("SELECT s.typ, u.uprawnienia FROM sterowniki s"
                                +" LEFT JOIN uzytkownicy u ON u.sterownik = s.nazwa AND u.nazwa = ? AND u.haslo = ? WHERE s.nazwa = ?");
                        zapytanie.setObject(1, rozkaz.Parametry[0]);
                        zapytanie.setObject(2, rozkaz.Parametry[1]);
                        zapytanie.setString(3, rozkaz.Dane);
                        ResultSet wynik = zapytanie.executeQuery();
                        if(!wynik.next())
                            rozkaz.Odpowiedz = "Nieznany sterownik "+rozkaz.Dane;
                        else if(wynik.getObject(2) == null)
                            rozkaz.Odpowiedz = "Błędny użytkownik lub hasło";
                        else{
                            sterownik = rozkaz.Dane;
                            uzytkownik = (String)rozkaz.Parametry[0];
                            typ = wynik.getString(1);
                            rozkaz.Odpowiedz = wynik.getInt(2);
                        }
                    }
                    else if(typ == null)
                        rozkaz.Odpowiedz = "Brak logowania";
                    else if(rozkaz.Typ == USERRozkaz.ODCZYT_REJESTROW){
                        int[] rejestry = new int[USERSterownik.LICZBA_REJESTROW];
                        ResultSet wynik = Baza.createStatement().executeQuery("SELECT adres, wartosc FROM rejestry_"+typ);
                        while(wynik.next()){
                            int adres = wynik.getInt(1) - USERSterownik.PIERWSZY_REJESTR;
                            if(adres >= 0 && adres < rejestry.length)
                                rejestry[adres] = wynik.getInt(2);
                        }
                        rozkaz.Odpowiedz = rejestry;
                    }
                    else if(rozkaz.Typ == USERRozkaz.ZAPIS_REJESTRU){
                        PreparedStatement zapis = Baza.prepareStatement("UPDATE rejestry_"+typ+" SET wartosc = ? WHERE adres = ?");
                        zapis.setObject(1, rozkaz.Parametry[1]);
                        zapis.setObject(2, rozkaz.Parametry[0]);
                        PreparedStatement zmiana = Baza.prepareStatement("INSERT INTO zmiany_"+typ
                                +" SELECT CURRENT_TIMESTAMP, ?, ?, nazwa, wartosc FROM rejestry_"+typ+" WHERE adres = ?");
                        zmiana.setString(1, sterownik);
                        zmiana.setString(2, uzytkownik);
                        zmiana.setObject(3, rozkaz.Parametry[0]);
                        rozkaz.Odpowiedz = zapis.executeUpdate() == 1 && zmiana.executeUpdate() == 1;
                    }
                    else if(rozkaz.Typ == USERRozkaz.ZAPYTANIE_DB){
                        PreparedStatement zapytanie = Baza.prepareStatement(rozkaz.Dane);
                        for(int i = 0; i < rozkaz.Parametry.length; i++)
                            zapytanie.setObject(i + 1, rozkaz.Parametry[i]);
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(zapytanie.executeQuery());
                        rozkaz.Odpowiedz = crs;
                    }
                    else rozkaz.Odpowiedz = "Nieznany rozkaz "+rozkaz.Typ;
                }catch(Exception ex){
                    rozkaz.Odpowiedz = ex.toString();
                }
                wyjscie.writeObject(rozkaz);
                wyjscie.reset();
                wyjscie.flush();
            }
        }catch(Exception ex){}
    }

    // dopisuje do archiwum kazdego typu sterownika wartosci jego archiwizowanych rejestrow
    public void Archiwizuj(){
        try{
            ResultSet typy = Baza.createStatement().executeQuery("SELECT DISTINCT typ FROM sterowniki");
            while(typy.next()){
                String typ = typy.getString(1);
                ResultSet rejestry = Baza.createStatement().executeQuery(
                        "SELECT nazwa, wartosc FROM rejestry_"+typ+" WHERE archiwizacja = 1");
                List<Object> wartosci = new ArrayList<Object>();
                String kolumny = "czas", miejsca = "CURRENT_TIMESTAMP";
                while(rejestry.next()){
                    kolumny += ","+rejestry.getString(1);
                    miejsca += ",?";
                    wartosci.add(rejestry.getInt(2));
                }
                PreparedStatement zapis = Baza.prepareStatement("INSERT INTO archiwum_"+typ+"("+kolumny+") VALUES("+miejsca+")");
                for(int i = 0; i < wartosci.size(); i++)
                    zapis.setObject(i + 1, wartosci.get(i));
                zapis.executeUpdate();
            }
        }catch(Exception ex){
            System.out.println("SerwerUSER archiwizacja "+ex);
        }
    }
}
