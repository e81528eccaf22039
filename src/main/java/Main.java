/*
 * Entry point that, when the second argument is "A", loads rain files from the directory named by
 * the first argument.
 */
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

public class Main {
    
    public static void main(String[] args) throws ClassNotFoundException, SQLException, ParseException, IOException{
        
        // Fewer than two arguments throws ArrayIndexOutOfBoundsException here.
        if (args[1].equals("A")) {
            //Alimentador de dados de chuva
            AlimentadorChuva alimentador = new AlimentadorChuva();
            // The path needs a trailing separator, since file names are appended to it directly.
            alimentador.alimenta(args[0]);
        }
        
    }
}
