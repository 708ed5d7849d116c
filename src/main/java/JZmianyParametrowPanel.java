/*
 * Date-range table. The refresh button sends a database query through SerwerMDB.AddRozkaz, built
 * from a SELECT prefix, the current controller's type and the Od..Do range, and tagged with
 * Funkcja. AktualizacjaDB copies the rows of SerwerMDB.GLOBAL_CRS into the table model. The public
 * constructor sets up the parameter-change log with code 208, and the package constructor lets
 * other panels reuse the layout with their own title, query, code and headers, as JAwariaPanel
 * does with code 209.
 */
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.sql.rowset.CachedRowSet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Tabela zmian parametrów zapisanych przez serwer w wybranym zakresie dat.
 */
public class JZmianyParametrowPanel extends JParamPanel {

    public JSpinner Od = new JSpinner(new SpinnerDateModel());
    public JSpinner Do = new JSpinner(new SpinnerDateModel());
    public JButton KL_ODSWIEZ = new JButton("Odśwież");
    public DefaultTableModel Tabela;
    private int Funkcja;
    private String Zapytanie;

    public JZmianyParametrowPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza){
        // Four headers for the four selected columns.
        this(Numer, Serwis, Kolumny, NazwaKlawisza, "Zmiany parametrów", 208,
                "SELECT czas,uzytkownik,nazwa,wartosc FROM zmiany_", "Czas", "Użytkownik", "Parametr", "Wartość");
    }

    JZmianyParametrowPanel(int Numer, boolean Serwis, boolean Kolumny, String NazwaKlawisza, String Nazwa,
            int Funkcja, String Zapytanie, String... NaglowkiKolumn){
        super(Numer, Serwis, Kolumny, NazwaKlawisza);
        SetNazwa(Nazwa);
        this.Funkcja = Funkcja;
        // Zapytanie ends with a table-name prefix, and the controller type is appended at send
        // time, giving for example "zmiany_" followed by Typ.
        this.Zapytanie = Zapytanie;
        Od.setEditor(new JSpinner.DateEditor(Od, "yyyy-MM-dd"));
        Do.setEditor(new JSpinner.DateEditor(Do, "yyyy-MM-dd"));
        JPanel wybor = new JPanel();
        wybor.setOpaque(false);
        wybor.add(new JLabel("Od:"));
        wybor.add(Od);
        wybor.add(new JLabel("Do:"));
        wybor.add(Do);
        wybor.add(KL_ODSWIEZ);
        add(wybor, BorderLayout.NORTH);
        Tabela = new DefaultTableModel(NaglowkiKolumn, 0);
        add(new JScrollPane(new JTable(Tabela)), BorderLayout.CENTER);
        KL_ODSWIEZ.addActionListener(e -> ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER,
                USERRozkaz.ZAPYTANIE_DB, this.Funkcja,
                this.Zapytanie+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ+" WHERE czas>=? AND czas<? ORDER BY czas",
                JWykresCzasowyPanel.Poczatek((Date)Od.getValue(), Calendar.DAY_OF_MONTH, 0),
                JWykresCzasowyPanel.Poczatek((Date)Do.getValue(), Calendar.DAY_OF_MONTH, 1))));
    }

    public boolean AktualizacjaDB() throws Exception{
        CachedRowSet crs = ApletUSER.SerwerMDB.GLOBAL_CRS;
        // Row width comes from the result metadata, so it follows the query's column count.
        int kolumny = crs.getMetaData().getColumnCount();
        ArrayList<Object[]> wiersze = new ArrayList<Object[]>();
        // Rows are copied into plain arrays on the calling thread; the model is touched only on
        // the event thread.
        while(crs.next()){
            Object[] wiersz = new Object[kolumny];
            for(int i = 0; i < kolumny; i++)
                wiersz[i] = crs.getObject(i + 1);
            wiersze.add(wiersz);
        }
        SwingUtilities.invokeLater(() -> {
            // The table is cleared first, so each refresh replaces the previous rows.
            Tabela.setRowCount(0);
            for(Object[] wiersz : wiersze)
                Tabela.addRow(wiersz);
        });
        return true;
    }
}
