/*
 * Lists the products a setup can target, each with a name and a picture looked up by the drawable
 * name stored in the product. A tap passes the ProductInfo to the registered listener. setData
 * keeps the caller's list without copying it and does not notify, so the owner refreshes the list
 * after calling it.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/** The products a setup can be for: picture and name; a tap reports the product. */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {

    public interface ProductClickListener {
        void onProductSelected(ProductInfo productInfo);
    }

    private final Context context;
    private List<ProductInfo> data = new ArrayList<>();
    private ProductClickListener listener;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductInfo> products) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        this.data = products == null ? new ArrayList<ProductInfo>() : products;
    }

    public void setOnProductClickListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_blelink3_product, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // This is final so the click listener created below reports the product from this bind.
        final ProductInfo product = data.get(position);
        holder.label.setText(product.productName);
        // The label color is set on every bind from the current theme value, not fixed in the
        // layout.
        holder.label.setTextColor(ThemeColors.whiteBg);
        // The picture is a drawable named in the product list; none leaves the view empty.
        if (TextUtils.isEmpty(product.productImage)) {
            // The icon is cleared so a recycled row does not show the previous product's picture.
            holder.icon.setImageDrawable(null);
        } else {
            holder.icon.setImageDrawable(ThemeUtils.getDrawable4(WAApplication.sInstance, 0, product.productImage));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, the tap is ignored.
                if (listener != null) {
                    listener.onProductSelected(product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
