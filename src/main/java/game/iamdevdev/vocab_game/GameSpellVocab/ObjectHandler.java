/*
 * Holds the state of one answer slot, which both grid adapters read and write.
 */
package game.iamdevdev.vocab_game.GameSpellVocab;

public class ObjectHandler {

	private String charactor;
	private boolean show = false;
	/**
	 * Index of the choice button whose letter fills this slot, used to show that button again when
	 * the slot is cleared.
	 */
	private int position;
	/**
	 * Set only by the constructor and read only through getPositionList.
	 */
	private int positionList;
	
	public ObjectHandler(int position) {
		this.positionList = position;
	}
	
	public int getPositionList() {
		return positionList;
	}
	
	public void setShowCharactor(boolean show) {
		this.show = show;
	}
	
	public boolean getShowCharactor() {
		return show;
	}

	public void setPosition(int pos) {
		this.position = pos;
	}

	public int getPosition() {
		return position;
	}
	
	public void setCharactor(String newCharactor) {
		this.charactor = newCharactor;
	}
	
	public String getCharactor() {
		return charactor;
	}
}
