/*
 * Holds one rain record as a mutable bean. It carries a subproduct id, a reading time, a recording
 * time, an online flag and a size, each read and written through its own getter and setter pair.
 */
import java.sql.Timestamp;

/**
 * Registro de chuva gravado pelo AlimentadorChuva.
 */
public class Chuva {

    private Integer idSubproduto;
    /**
     * In the test, this time comes from the file name. For example, the digits 20261217103000 are
     * read back as 2026-12-17 10:30:00.
     */
    private Timestamp datahora;
    private Timestamp datagravacao;
    private Boolean online;
    private Double tamanho;

    public Integer getIdSubproduto() {
        return idSubproduto;
    }

    public void setIdSubproduto(Integer idSubproduto) {
        this.idSubproduto = idSubproduto;
    }

    public Timestamp getDatahora() {
        return datahora;
    }

    public void setDatahora(Timestamp datahora) {
        this.datahora = datahora;
    }

    public Timestamp getDatagravacao() {
        return datagravacao;
    }

    public void setDatagravacao(Timestamp datagravacao) {
        this.datagravacao = datagravacao;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Double getTamanho() {
        return tamanho;
    }

    public void setTamanho(Double tamanho) {
        this.tamanho = tamanho;
    }
}
