/*
 * Opens one PostgreSQL connection when constructed and keeps it in a package-visible field for
 * every later call. It uses that connection to look up a subproduct's online flag and to insert
 * rain rows. The URL, user and password come from environment variables, with local defaults. Each
 * statement is a prepared statement closed by try-with-resources.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Acesso ao banco PostgreSQL (tabelas de src/main/resources/schema.sql).
 */
public class ChuvaDao {

    /**
     * Package-private so same-package code, such as the test, can run its own SQL on it. It is set
     * once in the constructor.
     */
    Connection conexao;

    /**
     * Class.forName loads the PostgreSQL driver before DriverManager asks for it. A missing driver
     * throws ClassNotFoundException, and a bad URL or login throws SQLException.
     */
    public ChuvaDao() throws ClassNotFoundException, SQLException {
        //Carregando o driver e abrindo a conexão com as configurações do ambiente
        Class.forName("org.postgresql.Driver");
        conexao = DriverManager.getConnection(
                System.getenv().getOrDefault("CHUVA_URL", "jdbc:postgresql://localhost:5432/chuva"),
                System.getenv().getOrDefault("CHUVA_USUARIO", "postgres"),
                System.getenv().getOrDefault("CHUVA_SENHA", ""));
    }

    //Status online do subproduto, ou null quando o id não está cadastrado
    public Boolean statusLog(Integer idSubproduto) throws SQLException {
        if (idSubproduto == null) {
            return null;
        }
        try (PreparedStatement ps = conexao.prepareStatement("SELECT online FROM subproduto WHERE id = ?")) {
            ps.setInt(1, idSubproduto);
            ResultSet rs = ps.executeQuery();
            // No row gives null. Otherwise the stored flag is returned, and getBoolean reads an
            // SQL NULL as false.
            return rs.next() ? rs.getBoolean(1) : null;
        }
    }

    /**
     * Adds one row per call, with no duplicate check. The getters are unboxed by setInt,
     * setBoolean and setDouble, so a null id, online flag or size throws NullPointerException
     * before the insert.
     */
    public void inserir(Chuva chuva) throws SQLException {
        try (PreparedStatement ps = conexao.prepareStatement(
                "INSERT INTO chuva (id_subproduto, datahora, datagravacao, online, tamanho) VALUES (?, ?, ?, ?, ?)")) {
            ps.setInt(1, chuva.getIdSubproduto());
            ps.setTimestamp(2, chuva.getDatahora());
            ps.setTimestamp(3, chuva.getDatagravacao());
            ps.setBoolean(4, chuva.getOnline());
            ps.setDouble(5, chuva.getTamanho());
            ps.executeUpdate();
        }
    }
}
