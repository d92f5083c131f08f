/*
 * Maps each of the two application document class names to its metadata and to a new instance. Any
 * other name gives null from both methods, and MyWebEntryPoint.CreateDocument hands that null back
 * without binding it.
 */
import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class MyMDOInit {
    public static void Initialize(IDDocument d) {
        // Puts a fresh empty value in each existing slot, so aVars must already be allocated to
        // the right size.
        for (int i = 0; i < d.aVars.length; i++) d.aVars[i] = new IDVariant();
    }

    public static DOMDObj GetMetaData(String ClassName) {
        switch (ClassName) {
            case "ModelloEventoWithExtraChecks": return ModelloEventoWithExtraChecks.GetDOMD_ModelloEventoWithExtraChecks();
            case "UICommonUtils": return UICommonUtils.GetDOMD_UICommonUtils();
        }
        return null;
    }

    public static IDDocument CreateDocument(String ClassName) {
        switch (ClassName) {
            case "ModelloEventoWithExtraChecks": return new ModelloEventoWithExtraChecks();
            case "UICommonUtils": return new UICommonUtils();
        }
        return null;
    }
}
