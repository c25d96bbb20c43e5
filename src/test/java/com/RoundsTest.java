/*
 * Runs each of four round classes on a CipherState whose declared fields are filled reflectively
 * from a fixed-seed random stream, then compares a hash of those fields after one permute call
 * with a recorded value. The same round is then rerun on states masked to a single bit lane (0, 29
 * and 63), and that lane of every field must equal the full run's.
 */
package com;

import static org.junit.Assert.*;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import java.util.function.Function;

/**
 * Each round against the words it gave as first written, from a state filled from a fixed seed,
 * and lane by lane: a state that keeps one bit lane only must give that lane of the full run.
 */
public class RoundsTest
{
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    static
    {
        // getDeclaredFields returns fields in no fixed order, so sorting by name keeps each random
        // value on the same field and the digest summing in the same order from run to run.
        Arrays.sort(WORDS, Comparator.comparing(Field::getName));
        for (Field word : WORDS)
            word.setAccessible(true);
    }

    private static CipherState seeded(long mask) throws IllegalAccessException
    {
        CipherState state = new CipherState();
        // A new generator with the same seed on every call repeats the same sequence, so a masked
        // state holds exactly the full state's values ANDed with the mask, field by field.
        Random random = new Random(2024);
        for (Field word : WORDS)
            word.setLong(state, random.nextLong() & mask);
        return state;
    }

    private static long digest(CipherState state) throws IllegalAccessException
    {
        long digest = 17;
        for (Field word : WORDS)
            digest = digest * 31 + word.getLong(state);
        return digest;
    }

    private static void check(Function<CipherState, BlockTransform> round, long recorded) throws IllegalAccessException
    {
        CipherState full = seeded(-1L);
        round.apply(full).permute(new byte[16], new byte[16]);
        assertEquals(recorded, digest(full));

        for (int lane : new int[] {0, 29, 63})
        {
            long bit = 1L << lane;
            CipherState one = seeded(bit);
            round.apply(one).permute(new byte[16], new byte[16]);
            for (Field word : WORDS)
                assertEquals(word.getName(), word.getLong(full) & bit, word.getLong(one) & bit);
        }
    }

    @Test
    public void bitsliceRound() throws IllegalAccessException
    {
        check(BitsliceRound::new, -2837245047668724062L);
    }

    @Test
    public void bitslicedRound() throws IllegalAccessException
    {
        check(BitslicedRound::new, 6335463676668039921L);
    }

    @Test
    public void bitslicedRound2() throws IllegalAccessException
    {
        check(BitslicedRound2::new, -6065192984956725797L);
    }

    @Test
    public void roundTransform() throws IllegalAccessException
    {
        check(RoundTransform::new, -1722300156027219301L);
    }
}
