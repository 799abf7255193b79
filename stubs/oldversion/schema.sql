-- Stand-in for the database of Pi's old version, which cannot be had here: the schema of its
-- voucher tables, which "Importar desde versiones antiguas" reads through the setting old.db.url.
-- The column names are those its vouchers kept (ClassCabecera, ClassDetalle): dcp_ documento de
-- pago, tip_ tipo de documento (SUNAT code: 01 factura, 03 boleta, 00 nota de venta), per_ the
-- client, mon_ moneda. run.sh and the tests create the database from it; it starts empty.
create table documento_pago (dcp_id serial primary key, tip_id_tipodcp varchar(2) not null, dcp_serie varchar(4) not null,
    dcp_numero integer not null, dcp_fecha timestamp not null, per_num_doccliente varchar(15), per_apellidos varchar(200),
    per_nombres varchar(200), dcp_formapago integer not null default 1, dcp_dias integer not null default 0,
    mon_idmoneda integer not null default 1, dcp_total numeric(12,2) not null, dcp_observaciones varchar(500),
    dcp_anulado boolean not null default false);
create table documento_pago_detalle (ddp_id serial primary key, dcp_id integer not null references documento_pago,
    codigo varchar(50) not null, descripcion varchar(200), unidad varchar(50) not null, cantidad numeric(12,2) not null, punitario numeric(12,2) not null,
    importe numeric(12,2) not null);
