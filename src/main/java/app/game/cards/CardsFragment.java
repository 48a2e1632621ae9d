package app.game.cards;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fan of cards: a tap on the card opens the fan, and the host's Back closes an open fan first
 * (closeFanIfOpen).
 */
public class CardsFragment extends Fragment {
    private View card;
    private boolean fanOpen;

    public static CardsFragment newInstance() {
        return new CardsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cards, container, false);
        card = root.findViewById(R.id.cards_fan_card);
        // A tap only opens the fan. Only closeFanIfOpen closes it.
        card.setOnClickListener(v -> setFanOpen(true));
        return root;
    }

    /** Closes the fan if it is open; true when it was open (the Back press is used up). */
    public boolean closeFanIfOpen() {
        if (!fanOpen) {
            return false;
        }
        setFanOpen(false);
        return true;
    }

    /**
     * The selected state and a 1.2× scale follow fanOpen, and closing restores scale 1.
     */
    private void setFanOpen(boolean open) {
        fanOpen = open;
        card.setSelected(open);
        card.setScaleX(open ? 1.2f : 1f);
        card.setScaleY(open ? 1.2f : 1f);
    }
}
