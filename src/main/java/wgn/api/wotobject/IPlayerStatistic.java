/*
 * A minimal statistics view that gives battle and win counts as primitive ints.
 */
package wgn.api.wotobject;

public interface IPlayerStatistic {
	int getBattles();

	int getWins();
}
