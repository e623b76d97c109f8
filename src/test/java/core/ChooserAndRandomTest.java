/*
 * Checks the number chooser's stepping, clamping and change notices through an observer that
 * records each new value. It then samples the shared random source to see that its rolls cover
 * their whole range and nothing beyond, and that nextBoolean keeps to its 0 and 1 extremes.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** The number chooser's bounds and notifications, and the random source that the rolls use. */
class ChooserAndRandomTest {

	@Test
	void theChooserStepsWithinItsBoundsAndTellsItsObserversOfEachChange() throws Exception {
		NumberChooser chooser = new NumberChooser(1, 9, 1);
		chooser.setIncrement(2);
		List<Integer> seen = new ArrayList<>();
		// The expected list has no entry for the first decrease or for the second increase at a
		// maximum of 5. Its last entry, 9, follows setCurrentValue(12).
		chooser.addObserver(subject -> seen.add(((NumberChooser) subject).getCurrentValue()));

		chooser.decrease();
		chooser.increase();
		chooser.setMaxValue(5);
		chooser.increase();
		chooser.increase();
		chooser.setMaxValue(1);
		chooser.reset();
		chooser.setCurrentValue(12);
		assertEquals(List.of(3, 5, 1, 9), seen);
		assertEquals(9, chooser.getMaxValue());
	}

	@Test
	void rollsReachBothEndsOfTheirRangeAndNothingBeyond() {
		RandomGenerator random = RandomGenerator.getInstance();
		TreeSet<Integer> rolls = new TreeSet<>();
		TreeSet<Integer> teams = new TreeSet<>();
		// nextInt(0, 2) draws 0 + nextInt(3), so in 2000 draws all three values are expected to
		// turn up. nextDouble lies in [0, 1), so it is never below 0.0 and always below 1.0.
		for (int i = 0; i < 2000; i++) {
			rolls.add(random.nextInt(0, 2));
			teams.add(random.nextTeamNumber(2));
			assertFalse(random.nextBoolean(0.0));
			assertTrue(random.nextBoolean(1.0));
		}
		assertEquals(new TreeSet<>(List.of(0, 1, 2)), rolls);
		assertEquals(new TreeSet<>(List.of(1, 2)), teams);
	}
}
