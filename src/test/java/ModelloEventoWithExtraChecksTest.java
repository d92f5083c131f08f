/*
 * Tests the event model's loading, its two compatibility checks and its factories against a fresh
 * in-memory H2 database per test. The database is seeded by qappcore.sql and filled with rows
 * chosen so each model meets or fails a known rule. Each check is expected to give an empty
 * message on success and the failed rule's message otherwise. setUp must set qapp.db.url before
 * building MyWebEntryPoint, because its constructor reads that property.
 */
import QappCore.ModelloEventoRiferimento;
import QappCore.WKFSTEPS;

import com.progamma.IDVariant;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ModelloEventoWithExtraChecksTest {
    /**
     * Static across tests, so each test gets a new database name, t1, t2 and so on, and never sees
     * an earlier test's rows.
     */
    private static int DBCount;
    private Connection DB;
    private MyWebEntryPoint MainFrm;

    @BeforeEach
    void setUp() throws Exception {
        String url = "jdbc:h2:mem:t" + ++DBCount + ";INIT=RUNSCRIPT FROM 'classpath:qappcore.sql'";
        System.setProperty("qapp.db.url", url);
        // Keeping this connection open keeps the in-memory H2 database alive until the session's
        // own connection opens it later.
        DB = DriverManager.getConnection(url);
        // Columns are key, workflow type and responsible user. Only models 4 and 5 are workflows,
        // and only model 4 lacks a responsible user.
        sql("insert into MODELLO_EVENTO values (1, 'C', 5), (2, 'C', 5), (3, 'C', 5), (4, 'W', null), (5, 'W', 5), (6, 'C', 5), (7, 'C', 5)");
        // The second column is the model, so model 1 has the two flows the load test counts.
        sql("insert into WKF_FLOW values (1, 1, 'a'), (2, 1, 'b'), (3, 2, 'c')");
        // Columns are step, model, ORDINE, executor type and employee. Model 1's first step by
        // ORDINE is R with no employee, model 2's only step is M with no employee, model 3's is A,
        // and models 4 to 7 have none.
        sql("insert into WKF_STEPS values (1, 1, 2, 'M', 7), (2, 1, 1, 'R', null), (3, 2, 1, 'M', null), (4, 3, 1, 'A', 7)");
        // Model 5 requires reference type 12, which has no RIFERIMENTO row, while model 1's
        // required type 10 has one.
        sql("insert into MODELLO_EVENTO_RIFERIMENTO values (1, 11, 0), (1, 10, 1), (2, 10, 1), (5, 12, 2)");
        sql("insert into TIPO_RIFERIMENTO values (10, 'a'), (11, 'b'), (12, 'c')");
        sql("insert into RIFERIMENTO values (1, 10, 'r')");
        sql("insert into DATO_PERSONALIZZATO values (1, 6, 'N'), (2, 7, 'Y')");
        // User 100 can log in, is active, and is the anonymous user; user 101 is inactive and is
        // used when the test repoints the parameter.
        sql("insert into UTENTE values (100, 'Y', 'Y'), (101, 'Y', 'N')");
        sql("insert into TAB_PARAMETRI values (100)");
        MainFrm = new MyWebEntryPoint();
    }

    @AfterEach
    void tearDown() throws Exception {
        DB.close();
    }

    private void sql(String s) throws Exception {
        DB.createStatement().execute(s);
    }

    private ModelloEventoWithExtraChecks load(long key) throws Exception {
        // Follows the same path as Main: create through the factory, set the key, then load.
        ModelloEventoWithExtraChecks m = ModelloEventoWithExtraChecks.CreateModelloEventoWithExtraChecks(MainFrm, MainFrm.IMDB);
        m.setIDMODELLOEVENTO(new IDVariant(key));
        m.LoadFromDB();
        return m;
    }

    private String anonymous(long key) throws Exception {
        IDVariant err = new IDVariant("");
        boolean ok = load(key).modelloIsCompatibleWithAnonymousUser(err);
        // Ties the result to the message: success must leave it empty, and failure must fill it.
        assertEquals(ok, err.stringValue().isEmpty());
        return err.stringValue();
    }

    private String closure(long key) throws Exception {
        return load(key).modelloIsCompatibleWithChiusuraAutomatica().stringValue();
    }

    @Test
    void loadsTheModelWithItsRows() throws Exception {
        ModelloEventoWithExtraChecks m = load(1);
        assertEquals("C", m.getWORKFLOWTYPE().stringValue());
        assertEquals(5, m.getIDUTENTERESP().intValue());
        // The collections are expected to be filled by LoadFromDB alone, with no explicit load
        // calls.
        assertEquals(2, m.WKFFLOW.Count());
        // Inserted as M then R by step id; expecting R then M shows that steps are ordered by
        // ORDINE.
        assertEquals(List.of("R", "M"), m.WKFSTEPS.GetLoopCollection().stream().map(s -> ((WKFSTEPS) s).getEXECUTORTYPE().stringValue()).toList());
        assertEquals(List.of(10, 11), m.MODEEVENRIFE.GetLoopCollection().stream().map(r -> ((ModelloEventoRiferimento) r).getIDTIPORIFERI().intValue()).toList());
    }

    @Test
    void compatibleModelCanBeUsedByTheAnonymousUser() throws Exception {
        assertEquals("", anonymous(1));
        // The check is expected to trace the anonymous user's flags into the session's debug
        // messages.
        assertTrue(MainFrm.DTTObj.Messages.contains("Utente anonimo CAN LOGIN: true and ATTIVO: true"));
    }

    @Test
    void anonymousUserCheckGivesTheRuleThatFailed() throws Exception {
        String end = ", non è possibile utiilzzare un utente anonimo.";
        String executor = "L'esecutore della prima disposizione non è definito nel workflow; il tipo di esecutore dovrebbe essere Manuale o Responsabile" + end;
        // Model 2 has a manual first step with no employee, and model 3 has executor type A; both
        // give the executor message.
        assertEquals(executor, anonymous(2));
        assertEquals(executor, anonymous(3));
        // Model 4 passes the step rule because it has no steps, then fails on its missing
        // responsible user.
        assertEquals("Il responsabile del modello non è definito" + end, anonymous(4));
        assertEquals("Il modello ha dei tipi riferimento obbligatori e non ci sono riferimenti" + end, anonymous(5));
        String user = "L'utente anonimo non è in grado di effettuare il login, controllare Attivo e Login" + end;
        // Model 1 passes alone, so repointing to inactive user 101, and then to no user at all,
        // must each give the login message.
        sql("update TAB_PARAMETRI set ID_UTENTE_ANONIMO = 101");
        assertEquals(user, anonymous(1));
        sql("update TAB_PARAMETRI set ID_UTENTE_ANONIMO = null");
        assertEquals(user, anonymous(1));
    }

    @Test
    void compatibleModelCanCloseAutomatically() throws Exception {
        // Model 6 is not a workflow, has no steps, and its only custom datum is not mandatory on
        // closure.
        assertEquals("", closure(6));
    }

    @Test
    void closureCheckGivesTheRuleThatFailed() throws Exception {
        String end = ", non è possibile utiilzzare la chiusura automatica.";
        // Each model fails one rule: model 7 on mandatory custom data, model 4 as a workflow, and
        // model 1 on its steps.
        assertEquals("Il modello contiene dei dati personalizzati obbligatori alla chiusura dell'evento" + end, closure(7));
        assertEquals("Il modello è di tipo workflow" + end, closure(4));
        assertEquals("Il modello ha una o più disposizioni" + end, closure(1));
    }

    @Test
    void factoriesGiveDocumentsJoinedToTheSession() throws Exception {
        // All three ways of creating a document must return one bound to this session.
        ModelloEventoWithExtraChecks m = ModelloEventoWithExtraChecks.CreateModelloEventoWithExtraChecks(MainFrm, MainFrm.IMDB);
        assertSame(MainFrm, m.GetMainFrm());
        assertSame(MainFrm, ((UICommonUtils) m.CreateDocument("UICommonUtils")).GetMainFrm());
        assertSame(MainFrm, UICommonUtils.CreateUICommonUtils(MainFrm, MainFrm.IMDB).GetMainFrm());
        try {
            // The class name is static state, so the finally block resets it to null to keep later
            // tests on the default class.
            ModelloEventoWithExtraChecks.SetClassName("ModelloEventoWithExtraChecks");
            assertSame(MainFrm, ModelloEventoWithExtraChecks.CreateModelloEventoWithExtraChecks(MainFrm, MainFrm.IMDB).GetMainFrm());
            // The session registers only the QappCore namespace, so "Nope" finds no component; the
            // factory gives null and the failure is logged to the trace.
            ModelloEventoWithExtraChecks.SetClassName("Nope.X");
            assertNull(ModelloEventoWithExtraChecks.CreateModelloEventoWithExtraChecks(MainFrm, MainFrm.IMDB));
            assertTrue(MainFrm.DTTObj.Messages.get(0).startsWith("Can't find component Nope "));
        } finally {
            ModelloEventoWithExtraChecks.SetClassName(null);
        }
        ModelloEventoWithExtraChecks.SetPropertyConcept(new IDVariant(1L), new IDVariant("Tipo"));
        // QappCore.MyMDOInit returns one shared metadata object, so the concept set through the
        // derived class must appear there at index 1.
        assertEquals("Tipo", QappCore.MyMDOInit.GetMetaData("ModelloEvento").GetProp(1).Concept);
    }
}
