/*
 * Runs one request from the command line. It loads the event model keyed by the first argument and
 * prints the anonymous-user check with its message and the automatic-closure check. It then opens
 * a form for each further argument, keeps only the first of them, queues the dark-backdrop script,
 * and prints the forms still open and the scripts queued.
 */
import com.progamma.IDVariant;
import com.progamma.is.WebForm;

// The host's part for one request: Main KEY [FORM...]
public class Main {
    public static void main(String[] args) throws Exception {
        MyWebEntryPoint MainFrm = new MyWebEntryPoint();
        ModelloEventoWithExtraChecks m = ModelloEventoWithExtraChecks.CreateModelloEventoWithExtraChecks(MainFrm, MainFrm.IMDB);
        m.setIDMODELLOEVENTO(new IDVariant(args[0]));
        m.LoadFromDB();
        IDVariant errMessage = new IDVariant("");
        System.out.println("Anonymous user: " + m.modelloIsCompatibleWithAnonymousUser(errMessage) + " " + errMessage);
        System.out.println("Automatic closure: " + m.modelloIsCompatibleWithChiusuraAutomatica());
        WebForm first = null;
        for (int i = 1; i < args.length; i++) {
            WebForm f = WebForm.NewInstance(MainFrm, MainFrm.IMDB, args[i], 0, null);
            if (first == null) first = f;
        }
        // With no form arguments, first stays null; the tests expect -1 for a null form to keep,
        // with nothing closed.
        UICommonUtils.closeAllFormsButOne(first, MainFrm, MainFrm.IMDB);
        UICommonUtils.makeModalFormWithDarkBackground(MainFrm, MainFrm.IMDB);
        for (int i = 0; i < MainFrm.OpenFormsCount(); i++) System.out.println("Open form: " + MainFrm.GetOpenForm(i).Name);
        for (String s : MainFrm.ClientScripts) System.out.println("Script: " + s);
    }
}
