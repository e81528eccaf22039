CREATE TABLE subproduto (
    id INTEGER PRIMARY KEY,
    online BOOLEAN NOT NULL
);

CREATE TABLE chuva (
    id_subproduto INTEGER NOT NULL REFERENCES subproduto (id),
    datahora TIMESTAMP NOT NULL,
    datagravacao TIMESTAMP NOT NULL,
    online BOOLEAN NOT NULL,
    tamanho DOUBLE PRECISION NOT NULL
);
