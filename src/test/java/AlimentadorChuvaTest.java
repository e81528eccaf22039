/*
 * Runs Main twice over a temporary folder of five files, against the live database. It checks that
 * only files whose leading id is a registered subproduct become chuva rows and are moved into
 * processados. The second run confirms that no duplicate rows appear.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlimentadorChuvaTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void gravaChuvaEMoveArquivos() throws Exception {
        // Borrows the DAO connection, so the test needs the same database and environment
        // variables as the program.
        Connection conexao = new ChuvaDao().conexao;
        // Both deletes are sent together in one execute, clearing rows left by earlier runs for
        // each id.
        PreparedStatement limpa = conexao.prepareStatement(
                "DELETE FROM chuva WHERE id_subproduto = ?; DELETE FROM subproduto WHERE id = ?");
        PreparedStatement cadastra = conexao.prepareStatement("INSERT INTO subproduto VALUES (?, ?)");
        // Ids 10001 and 10002 are registered, one online and one offline. Id 10003 is only
        // cleared, so it stays unregistered.
        for (int id = 10001; id <= 10003; id++) {
            limpa.setInt(1, id);
            limpa.setInt(2, id);
            limpa.execute();
            if (id < 10003) {
                cadastra.setInt(1, id);
                cadastra.setBoolean(2, id == 10001);
                cadastra.execute();
            }
        }
        pasta.newFolder("processados");
        // The names after 10002's have no registered id: 10003 is unregistered, abcde is not a
        // number and chuva.txt has no underscore fields.
        String[] nomes = {"10001_20261217103000_2048", "10002_20261217110000_1024_extra",
                "10003_20261217120000_512", "abcde_20261217120000_512", "chuva.txt"};
        for (String nome : nomes) {
            pasta.newFile(nome);
        }
        // The trailing slash lets the checks below join the path directly with file names.
        String caminho = pasta.getRoot() + "/";

        Main.main(new String[]{caminho, "A"});
        // This second run must add no rows, since the first one moved the usable files away.
        Main.main(new String[]{caminho, "A"});

        PreparedStatement consulta = conexao.prepareStatement("SELECT id_subproduto, datahora, online, tamanho"
                + " FROM chuva WHERE id_subproduto BETWEEN ? AND ? ORDER BY id_subproduto");
        consulta.setInt(1, 10001);
        consulta.setInt(2, 10003);
        ResultSet rs = consulta.executeQuery();
        assertTrue(rs.next());
        assertEquals(10001, rs.getInt(1));
        assertEquals(Timestamp.valueOf("2026-12-17 10:30:00"), rs.getTimestamp(2));
        assertTrue(rs.getBoolean(3));
        // The size 2048 in the name is stored as 2.0, and 1024 below as 1.0, so the stored value
        // is that number divided by 1024.
        assertEquals(2.0, rs.getDouble(4), 0);
        assertTrue(rs.next());
        assertEquals(10002, rs.getInt(1));
        assertEquals(Timestamp.valueOf("2026-12-17 11:00:00"), rs.getTimestamp(2));
        assertFalse(rs.getBoolean(3));
        assertEquals(1.0, rs.getDouble(4), 0);
        assertFalse(rs.next());

        for (int i = 0; i < nomes.length; i++) {
            // Only the first two names end up in processados. The other three stay in the root.
            assertEquals(i < 2, new File(caminho + "processados/" + nomes[i]).exists());
            assertEquals(i >= 2, new File(caminho + nomes[i]).exists());
        }
    }
}
