-- Pi: the database schema and its reference rows (PostgreSQL).
create table txxxx_situacion (cod_situacion varchar(2) primary key, nom_situacion varchar(100) not null);
create table documento_identidad (id serial primary key, codigo varchar(2), nombre varchar(50));
create table ubigeo (id serial primary key, codigo varchar(6), nombre varchar(200));
create table documento_tipo (id serial primary key, codigo varchar(2), nombre varchar(50), electronico boolean not null default false, activo boolean not null default true);
create table forma_pago (id serial primary key, descripcion varchar(50), activo boolean not null default true);
create table moneda (id serial primary key, descripcion varchar(50), simbolo varchar(5), nacional boolean not null default false);
create table utilidad (id serial primary key, nombre varchar(100), porcentaje numeric(12,2), activo boolean not null default true);
create table impuesto (id serial primary key, nombre varchar(100), porcentaje numeric(12,2), activo boolean not null default true);
create table persona (id serial primary key, documento_identidad integer references documento_identidad, identificador varchar(15),
    codigo varchar(20), apellidos varchar(200), nombres varchar(200), ciclo integer, turno varchar(1), activo boolean not null default true);
create table direccion (id serial primary key, persona integer references persona, direccion varchar(300), distrito varchar(100),
    telefono varchar(50), email varchar(100), activo boolean not null default true);
create table empresa (id serial primary key, ruc varchar(11), razon_social varchar(200), commercial_name varchar(200), direccion integer references direccion);
create table sucursal (id serial primary key, empresa integer references empresa, codigo varchar(20), descripcion varchar(100),
    direccion integer references direccion, invoice_ruc varchar(11), invoice_commercial_name varchar(200), invoice_logo_url varchar(300),
    activo boolean not null default true);
create table sucursal_serie (id serial primary key, sucursal integer references sucursal, documento_tipo integer references documento_tipo, serie varchar(4));
create table usuario (id serial primary key, empresa integer references empresa, usuario varchar(50) unique, clave varchar(64), activo boolean not null default true);
create table almacen (id serial primary key, empresa integer references empresa, sucursal integer references sucursal, nombre varchar(100), activo boolean not null default true);
create table marca (id serial primary key, nombre varchar(100), activo boolean not null default true);
create table unidad (id serial primary key, nombre varchar(50), activo boolean not null default true);
create table producto (id serial primary key, codigo varchar(50), nombre varchar(200), marca integer references marca, unidad integer references unidad,
    precio numeric(12,2), costo_ultima_compra numeric(12,2), activo boolean not null default true);
create table stock_producto (almacen integer references almacen, producto integer references producto, stock numeric(12,2) not null default 0,
    primary key (almacen, producto));
create table orden_venta (id serial primary key, sucursal integer references sucursal, fecha timestamp, fecha_entrega timestamp,
    direccion_cliente integer references direccion, nombre_imprimible varchar(300), documento_tipo integer references documento_tipo,
    documento_serie varchar(4), documento_numero integer, documento_fecha timestamp, forma_pago integer references forma_pago, dias_credito integer,
    moneda integer references moneda, tipo_cambio numeric(12,4), tipo_impuesto integer, total numeric(12,2), total_cobrado numeric(12,2),
    guia_remision varchar(50), orden_compra varchar(50), observaciones varchar(500), vendedor integer references usuario,
    activo boolean not null default true, creador varchar(50), creado timestamp);
create table orden_venta_det (id serial primary key, orden_venta integer references orden_venta, producto integer references producto,
    almacen integer references almacen, unidad integer references unidad, cantidad numeric(12,2), precio_unitario numeric(12,2),
    costo_unitario numeric(12,2), descuento numeric(12,2), total numeric(12,2), observaciones varchar(500), activo boolean not null default true, creador varchar(50));
create table documento_pago (id serial primary key, orden_venta integer references orden_venta, sucursal integer references sucursal,
    tipo integer references documento_tipo, serie varchar(4), numero integer, fecha timestamp, direccion_cliente integer references direccion,
    nombre_imprimible varchar(300), forma_pago integer references forma_pago, dias_credito integer, moneda integer references moneda,
    tipo_cambio numeric(12,4), tipo_impuesto integer, total numeric(12,2), guia_remision varchar(50), orden_compra varchar(50),
    observaciones varchar(500), ind_situacion varchar(2), des_obse varchar(500), fecha_envio timestamp,
    activo boolean not null default true, creador varchar(50), creado timestamp);
create table documento_pago_det (id serial primary key, documento_pago integer references documento_pago, producto integer references producto,
    unidad integer references unidad, cantidad numeric(12,2), precio_unitario numeric(12,2), descuento numeric(12,2), total numeric(12,2),
    observaciones varchar(500), activo boolean not null default true, creador varchar(50));
create table nota_credito (id serial primary key, documento_pago integer references documento_pago, sucursal integer references sucursal,
    serie varchar(4), numero integer, fecha timestamp, moneda integer references moneda, tipo_cambio numeric(12,4), tipo_impuesto integer,
    tipo_operacion varchar(2), motivo varchar(500), total numeric(12,2), observaciones varchar(500), sunat_ind_situacion varchar(2),
    sunat_des_obse varchar(500), sunat_fecha_envio timestamp, activo boolean not null default true, creador varchar(50));
create table nota_credito_det (id serial primary key, nota_credito integer references nota_credito, producto integer references producto,
    unidad integer references unidad, cantidad numeric(12,2), precio_unitario numeric(12,2), descuento numeric(12,2), total numeric(12,2),
    observaciones varchar(500), activo boolean not null default true, creador varchar(50));
create table resumen_diario (id serial primary key, sucursal integer references sucursal, fecha_emision timestamp, fecha timestamp, numero integer,
    ind_situacion varchar(2), des_obse varchar(500), fecha_envio timestamp, activo boolean not null default true, creador varchar(50));
create table resumen_diario_det (id serial primary key, resumen_diario integer references resumen_diario,
    documento_pago integer references documento_pago, activo boolean not null default true);
create table marcacion (id serial primary key, persona integer references persona, marcacion timestamp, ciclo integer, turno varchar(1),
    observaciones varchar(500), activo boolean not null default true, creador varchar(50));
create table titular (id serial primary key, persona integer references persona, activo boolean not null default true);
create table paciente (id serial primary key, titular integer references titular, persona integer references persona, activo boolean not null default true);

-- Reference rows
insert into txxxx_situacion values ('01', 'POR GENERAR XML'), ('02', 'XML GENERADO'), ('03', 'ENVIADO ACEPTADO'),
    ('04', 'ENVIADO ACEPTADO OBSERVADO'), ('05', 'RECHAZADO'), ('06', 'CON ERRORES'), ('11', 'DESCARGAR CDR'), ('12', 'DESCARGAR CDR OBSERVADO');
insert into documento_identidad (id, codigo, nombre) values (1, '1', 'DNI'), (6, '6', 'RUC');
insert into documento_tipo (id, codigo, nombre, electronico) values (1, '01', 'FACTURA', true), (3, '03', 'BOLETA', true), (0, '00', 'NOTA DE VENTA', false);
insert into forma_pago (id, descripcion) values (1, 'CONTADO'), (4, 'CREDITO');
insert into moneda (id, descripcion, simbolo, nacional) values (1, 'SOLES', 'S/', true), (2, 'DOLARES AMERICANOS', '$', false);
insert into persona (id, documento_identidad, identificador, apellidos, nombres) values (1, 1, '00000000', 'CLIENTES VARIOS', ''),
    (2, 6, '20000000001', 'EJEMPLO COMERCIAL S.A.C.', '');
insert into direccion (id, persona, direccion, distrito, telefono, email) values (1, 1, '-', '', '', ''),
    (2, 2, 'AV. PRINCIPAL 123', 'LIMA', '01-0000000', 'ventas@ejemplo.example');
insert into empresa (id, ruc, razon_social, commercial_name, direccion) values (1, '20000000001', 'EJEMPLO COMERCIAL S.A.C.', 'EJEMPLO COMERCIAL', 2);
insert into sucursal (id, empresa, codigo, descripcion, direccion, invoice_ruc, invoice_commercial_name, invoice_logo_url)
    values (1, 1, 'PRINCIPAL', 'SEDE PRINCIPAL', 2, '20000000001', 'EJEMPLO COMERCIAL', 'src/main/resources/pi/img/logo_pi3.png');
insert into sucursal_serie (sucursal, documento_tipo, serie) values (1, 1, 'F001'), (1, 3, 'B001'), (1, 0, 'N001');
insert into almacen (id, empresa, sucursal, nombre) values (1, 1, 1, 'ALMACEN PRINCIPAL');
insert into unidad (id, nombre) values (1, 'UNIDAD');
insert into usuario (empresa, usuario, clave) values (1, 'admin', encode(sha256(convert_to('PASSWORD_PLACEHOLDER', 'UTF8')), 'hex'));
select setval('persona_id_seq', 100), setval('direccion_id_seq', 100), setval('empresa_id_seq', 100), setval('sucursal_id_seq', 100),
    setval('almacen_id_seq', 100), setval('unidad_id_seq', 100), setval('forma_pago_id_seq', 100), setval('moneda_id_seq', 100),
    setval('documento_tipo_id_seq', 100), setval('documento_identidad_id_seq', 100);
