-- The database that stands in for DB2 (H2 in MODE=DB2): schemas, tables and the seed rows the
-- start-up needs. It is run on an empty database by the first connection of each run (jetty:run or
-- the tests) through the DataSources of src/main/webapp/WEB-INF/jetty-env.xml, so plain CREATE and
-- INSERT statements, no IF NOT EXISTS. Keep the schema and table names and the columns as the code
-- writes them; add each part's tables under its schema, with a comment naming the code that uses
-- them. The file is read as UTF-8.
--
-- Schemas: TLCL, the Cash database (DataSources CashLatam and CashLatamContingencia, set schema TLCL);
-- TLNECL, the common database seen from the application (GlobalComun, set schema TLNECL); TLNE, the
-- common model's tables (the code names them TLNE.<table>).

CREATE SCHEMA TLCL;
CREATE SCHEMA TLNECL;
CREATE SCHEMA TLNE;

-- Incorporation engine (tlcl.servicios.ordenes.incorporacion.TLCLOnComunicadorBD): the maximum size in
-- bytes of a functionality's file, by its number and application (ORD001: 1, 'ORD').
CREATE TABLE TLCL.TTLCLTMF (COD_FUNCIONALIDAD INTEGER NOT NULL, COD_APLICACION CHAR(3) NOT NULL,
	TAM_MAXIMO DECIMAL(15,0) NOT NULL, PRIMARY KEY (COD_FUNCIONALIDAD, COD_APLICACION));
INSERT INTO TLCL.TTLCLTMF VALUES (1, 'ORD', 1000);
