package core;

import java.util.Random;

/** The single random source shared by the whole game. */
public class RandomGenerator {
  private static RandomGenerator instance = null;

  /** @return the shared instance, created on the first call */
  public static synchronized RandomGenerator getInstance() {
    if (instance == null) {
      instance = new RandomGenerator();
    }
    return instance;
  }

  private final Random random = new Random();

  private RandomGenerator() {
  }

  /** @return a whole number from min to max, both ends included */
  public int nextInt(int min, int max) {
    return min + random.nextInt(max - min + 1);
  }

  /** @return true with probability p (0 never, 1 always) */
  public boolean nextBoolean(double p) {
    return random.nextDouble() < p;
  }

  /** @return a team number from 1 to qtyPlayers */
  public int nextTeamNumber(int qtyPlayers) {
    return nextInt(1, qtyPlayers);
  }

}
