/*
 * A minimal player view: account id, nickname, and battle and win counts.
 */
package wgn.api.wotobject;

public interface IPlayer {
	Long getAccountId();

	String getNickname();

	Integer getBattles();

	Integer getWins();
}
