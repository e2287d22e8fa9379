/*
 * Runs three checks on ac, ae and af through the members called here. The cache test saves a T
 * through one ac to umeng_it.cache in the files directory. It loads the file into a second T
 * through another ac and compares bytes encoded with u. The skip test builds a stream with
 * nested() and skips it under several depth limits. The bitset test writes a 10-bit BitSet through
 * af into a br and reads it back.
 */
package u.aly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

/** The analytics SDK's internals in the first commit: ac's cache file, ae's skip, af's bitsets. */
@RunWith(RobolectricTestRunner.class)
public class SerializationTest {

    /** An item with one map entry under "k" and a list of aq. */
    static class T extends a {
        List<aq> l;
        as got;

        T(int n) {
            // All n entries are the same aq object; T(0) leaves l null.
            if (n > 0) l = new ArrayList<>(Collections.nCopies(n, new aq()));
        }

        @Override public boolean a() { return true; }
        @Override public String b() { return "k"; }
        @Override public boolean c() { return true; }
        @Override public ar d() { return new ar(); }
        @Override public List<aq> e() { return l; }
        /**
         * Keeps what the loader hands in, so the test can re-encode it.
         */
        @Override public void a(as paramCache) { got = paramCache; }
        @Override public void a(List<aq> paramList) { l = paramList; }
    }

    @Test
    public void cacheIsSavedLoadedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "umeng_it.cache");
        ac saver = new ac(context);
        T item = new T(2);
        saver.a(item);
        saver.a();
        byte[] saved = Files.readAllBytes(file.toPath());

        ac loader = new ac(context);
        T loaded = new T(0);
        loader.a(loaded);
        loader.d();
        // Re-encoding what the loader handed in must give back the saved file byte for byte.
        assertArrayEquals(saved, new u().a(loaded.got));

        saver.c();
        // After c() the item's list is null, and the file holds only the "k" map entry. It is
        // shorter than before because the two list entries are gone.
        assertNull(item.l);
        as mapOnly = new as();
        mapOnly.a(Collections.singletonMap("k", new ar()));
        assertArrayEquals(new u().a(mapOnly), Files.readAllBytes(file.toPath()));
        assertTrue(saved.length > file.length());
    }

    /** A struct holding a struct with an i32, a map, a set of i64 and a list of empty structs, then an i32 42. */
    private static byte[] nested() throws s {
        br out = new br();
        z p = new z(out, 0L);
        p.a(new ct("", (byte)12, (short)1));
        p.a(new ct("", (byte)8, (short)1));
        p.a(7);
        p.b();
        p.a(new ct("", (byte)13, (short)2));
        p.a(new cv((byte)11, (byte)8, 1));
        p.a("key");
        p.a(1);
        p.a(new ct("", (byte)14, (short)3));
        // a set header is encoded like a list's
        p.a(new cu((byte)10, 2));
        p.a(1L);
        p.a(2L);
        p.a(new ct("", (byte)15, (short)4));
        p.a(new cu((byte)12, 2));
        p.b();
        p.b();
        p.b();
        p.a(42);
        return out.a();
    }

    @Test
    public void skipPassesNestedValuesUpToTheDepth() throws Exception {
        z p = new z(new br(nested()), 0L);
        // The 42 written after the outer struct must come next, so the skip consumed the whole
        // struct, down to the list's empty structs.
        ae.a(p, (byte)12);
        assertEquals(42, p.s());
        p = new z(new br(nested()), 0L);
        // A limit of 3 still reaches everything, while 2 throws below, so the deepest value here
        // needs three levels.
        ae.a(p, (byte)12, 3);
        assertEquals(42, p.s());
        try {
            ae.a(new z(new br(nested()), 0L), (byte)12, 2);
            fail();
        } catch (s e) {
            assertEquals("Maximum skip depth exceeded", e.getMessage());
        }
    }

    @Test
    public void bitsetBytesRoundTrip() throws Exception {
        BitSet bits = new BitSet();
        bits.set(0);
        bits.set(3);
        bits.set(7);
        bits.set(9);
        af writer = new af();
        writer.e = new br();
        writer.a(bits, 10);
        byte[] bytes = writer.e.a();
        // Bits 0, 3 and 7 give 0x89 (1 + 8 + 128), and bit 9 gives 0x02 in the next byte. Ten bits
        // need two bytes, and the byte with the high bits comes first.
        assertArrayEquals(new byte[] {0x02, (byte)0x89}, bytes);
        af reader = new af();
        reader.e = new br(bytes);
        assertEquals(bits, reader.b(10));
    }
}
