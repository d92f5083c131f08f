/*
 * Tests the two UI helpers on a fresh session per test: closing every form but one, and queuing
 * the jQuery script that marks the modal backdrop. Forms are opened with WebForm.NewInstance,
 * which adds each one to the session's list of open forms.
 */
import com.progamma.is.WebForm;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class UICommonUtilsTest {
    private final MyWebEntryPoint MainFrm = new MyWebEntryPoint();

    private WebForm open(String name) {
        return WebForm.NewInstance(MainFrm, MainFrm.IMDB, name, 0, null);
    }

    @Test
    void closesAllFormsButOne() {
        open("A");
        WebForm b = open("B");
        open("C");
        open("D");
        // 0 means success. B was opened second, so the forms both before and after it must close,
        // leaving B alone at index 0.
        assertEquals(0, UICommonUtils.closeAllFormsButOne(b, MainFrm, MainFrm.IMDB));
        assertEquals(1, MainFrm.OpenFormsCount());
        assertSame(b, MainFrm.GetOpenForm(0));
    }

    @Test
    void closingWithoutAFormToKeepFails() {
        open("A");
        // A null form to keep gives -1 and leaves every open form in place.
        assertEquals(-1, UICommonUtils.closeAllFormsButOne(null, MainFrm, MainFrm.IMDB));
        assertEquals(1, MainFrm.OpenFormsCount());
    }

    @Test
    void queuesTheDarkBackdropScript() {
        assertEquals(0, UICommonUtils.makeModalFormWithDarkBackground(MainFrm, MainFrm.IMDB));
        // The script is expected queued exactly once, character for character.
        assertEquals(List.of("$( document).ready(function() { $('.modal-backdrop').addClass('blue-modal-background');});"), MainFrm.ClientScripts);
    }
}
