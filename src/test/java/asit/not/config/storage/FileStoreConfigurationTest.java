/*
 * Checks stylesheet version lookup and reading in a temporary store folder. It also checks that
 * ReplaceHelper replaces longer keys before shorter ones.
 */
package asit.not.config.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import asit.not.NotificationException;
import asit.not.signature.ReplaceHelper;
import asit.not.store.data.StyleSheetHistory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileStoreConfigurationTest {

  private String read(StyleSheetHistory history, String arg) throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    asit.common.Utils.dumpInputOutputStream(history.getStyleSheetStream(arg), bos);
    return bos.toString("UTF-8");
  }

  @Test
  public void stylesheetHistoryIsTheNewestVersionInTheRange() throws Exception {
    File dir = Files.createTempDirectory("store").toFile();
    new File(dir, "stylesheets").mkdir();
    // The real settings are copied because the constructor fails without a readable
    // store.properties.
    Files.copy(new File("src/main/webapp/WEB-INF/store/store.properties").toPath(), new File(dir, "store.properties").toPath());
    // This writes versions 1, 3 and 5, each with the content "vN %1".
    for (int v = 1; v <= 5; v += 2) {
      Files.write(new File(dir, "stylesheets/x." + v + ".xsl").toPath(), ("v" + v + " %1").getBytes());
    }
    StyleSheetStore store = new FileStoreConfiguration(dir).getStyleSheetStore();
    assertEquals(5, store.getLatestHistoryNumber("x"));
    // getStyleSheetStream replaces %1 with its argument, here "B64".
    assertEquals("v5 B64", read(store.getLatestHistory("x"), "B64"));
    assertEquals("v3 B64", read(store.getHistory("x", 2, 4), "B64"));
    // The backslashes and "$1" come through unchanged, so the argument is inserted literally and
    // not read as a regex replacement.
    assertEquals("v5 C:\\Bescheide\\$1", read(store.getLatestHistory("x"), "C:\\Bescheide\\$1"));
    // The raw data keeps "%1". The range 0 to 2 holds only version 1.
    assertEquals("v1 %1", new String(store.getHistory("x", 0, 2).getStyleSheetData()));
    try {
      // From 6 with no upper bound nothing matches, so version -1 is read and fails.
      store.getHistory("x", 6, -1);
      fail();
    } catch (NotificationException e) {
      assertEquals("Nicht im Speicher: stylesheets/x (Version -1)", e.getMessage());
    }
  }

  @Test
  public void replaceHelperPutsLongerKeysFirst() {
    ReplaceHelper helper = new ReplaceHelper();
    helper.register("10", "zehn");
    helper.register("1", "eins");
    // If "1" were replaced first, "%10" would become "eins0". Taking the longer key first gives
    // "zehn".
    assertEquals("eins zehn", helper.evaluate("%1 %10"));
  }
}
