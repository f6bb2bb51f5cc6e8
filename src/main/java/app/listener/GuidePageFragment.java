/*
 * Shows one page of a guide sequence, inflated from the layout id in its arguments. Only the last
 * page, where index equals count minus 1 (index 2 when count is 3), wires its id_ok button.
 * Tapping that button stores showLinkPage "1" in the private "solrolia" preferences, starts
 * MainActivity and finishes the host activity.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.solrolia.R;
import net.solrolia.ui.activity.MainActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class GuidePageFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int index = args.getInt("index");
        int layoutId = args.getInt("layoutId");
        int totalPages = args.getInt("count");

        view = inflater.inflate(layoutId, null);
        if (index == totalPages - 1) {
            view.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getActivity()
                            .getSharedPreferences("solrolia", Context.MODE_PRIVATE)
                            .edit();
                    editor.putString("showLinkPage", "1");
                    // commit writes synchronously, so the flag is saved before the activity
                    // finishes.
                    editor.commit();
                    ActivityUtils.startActivity(new Intent(getActivity(), MainActivity.class)
                    );
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
