create table if not exists MODELLO_EVENTO (ID_MODELLO_EVENTO int primary key, WORKFLOW_TYPE char(1), ID_UTENTE_RESP int);
create table if not exists MODELLO_EVENTO_RIFERIMENTO (ID_MODELLO_EVENTO int, ID_TIPO_RIFERIMENTO int, MANDATORY_ROWS int);
create table if not exists TIPO_RIFERIMENTO (ID_TIPO_RIFERIMENTO int primary key, DESCRIZIONE varchar(100));
create table if not exists RIFERIMENTO (ID_RIFERIMENTO int primary key, ID_TIPO_RIFERIMENTO int, DESCRIZIONE varchar(100));
create table if not exists WKF_FLOW (ID_WKF_FLOW int primary key, ID_MODELLO_EVENTO int, DESCRIZIONE varchar(100));
create table if not exists WKF_STEPS (ID_WKF_STEP int primary key, ID_MODELLO_EVENTO int, ORDINE int, EXECUTOR_TYPE char(1), ID_DIPENDENTE int);
create table if not exists DATO_PERSONALIZZATO (ID_DATO int primary key, ID_MODELLO_EVENTO int, OBBLIGATORIO_CHIUSURA char(1));
create table if not exists UTENTE (ID_UTENTE int primary key, CAN_LOGIN char(1), ATTIVO char(1));
create table if not exists TAB_PARAMETRI (ID_UTENTE_ANONIMO int);
