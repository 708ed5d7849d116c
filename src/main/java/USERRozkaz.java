import java.io.Serializable;

/**
 * Jeden rozkaz dla serwera online i jego odpowiedź.
 */
public class USERRozkaz implements Serializable {

    // typy rozkazow
    public static final int LOGOWANIE = 100;        // Dane: nazwa sterownika, Parametry: uzytkownik, haslo
    public static final int ODCZYT_REJESTROW = 101; // odpowiedz: int[] rejestrow od USERSterownik.PIERWSZY_REJESTR
    public static final int ZAPIS_REJESTRU = 102;   // Parametry: adres, wartosc
    public static final int ZAPYTANIE_DB = 200;     // Dane: SQL, Parametry: jego wartosci, odpowiedz: CachedRowSet

    public int Sterownik;
    public int Typ;
    public int Funkcja;
    public String Dane;
    public Object[] Parametry;
    // odpowiedz serwera; tekst oznacza blad lub odmowe
    public Object Odpowiedz;

    public USERRozkaz(int Sterownik, int Typ, int Funkcja, String Dane, Object... Parametry){
        this.Sterownik = Sterownik;
        this.Typ = Typ;
        this.Funkcja = Funkcja;
        this.Dane = Dane;
        this.Parametry = Parametry;
    }
}
