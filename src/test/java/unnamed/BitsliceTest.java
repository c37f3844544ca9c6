package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

/**
 * The five transforms work bit by bit over one shared CipherState: for every bit position, the
 * run on the full state agrees with the run on the state that keeps only that bit in each field.
 */
public class BitsliceTest {
    private static final Field[] FIELDS = CipherState.class.getDeclaredFields();

    private static CipherState copy(CipherState from, int mask) throws IllegalAccessException {
        CipherState to = new CipherState();
        for (Field field : FIELDS) {
            field.setInt(to, field.getInt(from) & mask);
        }
        return to;
    }

    private static void checkBitByBit(Function<CipherState, BlockTransform> make) throws Exception {
        Random random = new Random(42);
        CipherState input = new CipherState();
        for (Field field : FIELDS) {
            field.setAccessible(true);
            field.setInt(input, random.nextInt());
        }
        CipherState full = copy(input, -1);
        make.apply(full).processBlock(null, null);
        for (int bit = 0; bit < 32; bit++) {
            CipherState single = copy(input, 1 << bit);
            make.apply(single).processBlock(null, null);
            for (Field field : FIELDS) {
                assertEquals(field.getName() + " bit " + bit, field.getInt(full) & (1 << bit), field.getInt(single) & (1 << bit));
            }
        }
    }

    @Test
    public void eachTransformWorksBitByBitOverTheSharedState() throws Exception {
        checkBitByBit(state -> new BitslicePermutation(state));
        checkBitByBit(state -> new BitsliceRound(state));
        checkBitByBit(state -> new BitslicedRounds(state));
        checkBitByBit(state -> new RoundFunction(state));
        checkBitByBit(state -> new SliceTransform(state));
    }
}
