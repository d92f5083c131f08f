/*
 * Builds ModelloEvento's metadata once, with three properties, and returns that same object on
 * every later call; any other name gives null. Synchronization keeps concurrent first calls from
 * creating two objects.
 */
package QappCore;

import com.progamma.doc.DOMDObj;

public class MyMDOInit {
    private static DOMDObj MDOModelloEvento;

    synchronized public static DOMDObj GetMetaData(String ClassName) {
        if (!ClassName.equals("ModelloEvento")) return null;
        if (MDOModelloEvento == null) {
            MDOModelloEvento = new DOMDObj();
            MDOModelloEvento.ObjTag = "ModelloEvento";
            MDOModelloEvento.SetNumProp(3);
        }
        return MDOModelloEvento;
    }
}
