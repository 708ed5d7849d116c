/**
 * Tabela awarii sterownika zapisanych przez serwer w wybranym zakresie dat.
 */
public class JAwariaPanel extends JZmianyParametrowPanel {

    public JAwariaPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza){
        super(Numer, Serwis, Kolumny, NazwaKlawisza, "Awarie", 209, "SELECT czas,opis FROM awarie_", "Czas", "Opis");
    }
}
