import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records each rain file named id_datetime_size in the database, then moves it.
 */
public class AlimentadorChuva {

    public void alimenta(String caminho) throws ClassNotFoundException, SQLException, ParseException, IOException {

        //Instanciando DAO
        ChuvaDao dao = new ChuvaDao();

        //Caminho para o local que ficarão os arquivos de chuva
        File dir = new File(caminho);
        // listFiles returns null when the path is not a readable directory, and then the loop
        // throws.
        File[] files = dir.listFiles();

        //Obtendo data de gravação
        Date hoje = new Date();
        // Taken once, so every row of a run shares one recording time.
        Timestamp dataGravacao = new Timestamp(hoje.getTime());


        //Iniciando um for para que seja percorrido cada um dos arquivos
        for (File f : files) {

            //Separando o nome do arquivo em partes
            String[] valores = f.getName().split("_");

            //Confirmando que o nome do arquivo segue a nomenclatura esperada
            if (valores.length >= 3 && valores[0].length() == 5 && valores[1].length() == 14) {

                //Buscando o status do arquivo através do id
                Integer idSubproduto = null;
                try {
                    idSubproduto = Integer.parseInt(valores[0]);
                } catch (NumberFormatException e) {
                }

                Boolean online = null;
                // A null status means the id is not registered, and the file stays where it is.
                if ((online = dao.statusLog(idSubproduto)) != null) {

                    //Obtendo datahora
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss"); //Formato de data que está no arquivo
                    // A malformed date part throws ParseException and ends the whole run.
                    Timestamp datahora = new Timestamp(format.parse(valores[1]).getTime());

                    //Obtendo o tamanho do arquivo e convertendo para KB
                    Double tamanho;
                    try {
                        tamanho = Double.parseDouble(valores[2]) / 1024;
                    } catch (NumberFormatException e) {
                        System.out.println("Erro de nomenclatura: " + f.getName());
                        continue;
                    }

                    //Montando objeto para enviar para o banco
                    Chuva chuva = new Chuva();
                    // The row is inserted before the move, so a file whose move fails is read
                    // again on the next run.
                    chuva.setIdSubproduto(idSubproduto);
                    chuva.setDatahora(datahora);
                    chuva.setDatagravacao(dataGravacao);
                    chuva.setOnline(online);
                    chuva.setTamanho(tamanho);

                    //Inserindo no banco de dados
                    dao.inserir(chuva);

                    //Movendo o arquivo lido para o local definido

                    Process processo = null;
                    try {
                        // The "--" keeps a name starting with a dash from being read as an option.
                        String[] comando = {"mv", "--", caminho + f.getName(), caminho + "processados/" + f.getName()};
                        processo = Runtime.getRuntime().exec(comando);

                        BufferedReader reader = new BufferedReader(new InputStreamReader(processo.getInputStream()));
                        String linha;
                        while ((linha = reader.readLine()) != null) {
                            System.out.println(linha);
                        }
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (processo != null) {
                            // Waits so each move finishes before the next file is handled.
                            processo.waitFor();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else if (idSubproduto != null) {
                    System.out.println("ID não cadastrado: " + idSubproduto);
                }
                System.out.println(f.getName());
            } else if (!f.getName().equals("processados")) {
                // Only the processados folder is passed over without a message.
                System.out.println("Erro de nomenclatura: " + f.getName());
            }
        }
        //Finalizando o DAO
        dao = null;
    }

}
