/*
 * Lists goods items in a RecyclerView grouped under sticky category headers and counts what the
 * user picks with add and minus buttons. Each item's getId() serves as its header id and as an
 * index into both the category list and the per-category counts, so items of one category must sit
 * next to each other and each id must be a valid category index. The click handlers update the
 * per-position counts, the per-category counts, the selectGoods list and the buyNum and totalPrice
 * totals together, then notify the OnShopCartGoodsChangeListener if one is set.
 */
package com.android.advertinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.bean.GoodsListBean;
import com.android.advertinfo.utils.GlideUtils;
import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleGoodsListAdapterWithHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> dataList;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities;

    private int[] mSectionIndices;
    private String[] mSectionLetters;
    /**
     * Indexed by adapter position and sized once from dataList in initGoodsNum, so its length
     * matches dataList as it was at construction.
     */
    private int[] goodsNum;//记录每个商品的选择数量
    /**
     * Seeded by getBuyNums from each category's getBuyNum(), then indexed by an item's getId()
     * when counts change.
     */
    private int[] mGoodsCategoryBuyNums;//各个种类商品的数量。
    private int buyNum;  //所购买商品的个数
    private int totalPrice;//所购买商品的总价
    private OnGoodsItemClickListener onGoodsItemClickListener;
    private TextView shopCart;

    /**
     * Gets one entry per tap on add, so an item chosen three times appears three times; minus
     * removes a single equal entry.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> selectGoods = new ArrayList<>();

    /**
     * When null, count changes are not reported to anyone.
     */
    private OnShopCartGoodsChangeListener mOnGoodsNunChangeListener = null;

    public OnGoodsItemClickListener getOnGoodsItemClickListener() {
        return onGoodsItemClickListener;
    }

    public void setOnGoodsItemClickListener(
            OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    public void setShopCart(TextView shopCart) {
        this.shopCart = shopCart;
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Order matters here. getSectionLetters reads mSectionIndices.length, so the indices must be
     * computed first, and goodsNum must exist before the first bind. Stable ids pair with
     * getItemId.
     */
    public RecycleGoodsListAdapterWithHeader(Context context,
                                             List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> items, List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities) {
        this.mContext = context;
        this.dataList = items;
        this.goodscatrgoryEntities = goodscatrgoryEntities;
        initGoodsNum();
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        mGoodsCategoryBuyNums = getBuyNums();
        setHasStableIds(true);

    }

    public void setOnShopCartGoodsChangeListener(OnShopCartGoodsChangeListener listener) {
        this.mOnGoodsNunChangeListener = listener;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvGoodsItemTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvGoodsItemTitle = itemView.findViewById(R.id.tvGoodsItemTitle);
        }
    }

    /**
     * Starts every item at zero selected, one slot per element of dataList.
     */
    private void initGoodsNum() {
        int size = dataList.size();
        goodsNum = new int[size];
        for (int i = 0; i < size; i++) {
            goodsNum[i] = 0;
        }
    }

    /**
     * Hides the count and the minus button when nothing of this item is chosen; otherwise it shows
     * both, with the count as text, e.g. num 2 shows "2".
     */
    private void isSelected(int num, MyViewHolder holder) {
        if (num == 0) {
            holder.tvGoodsSelectNum.setVisibility(View.GONE);
            holder.ivGoodsMinus.setVisibility(View.GONE);
        } else {
            holder.tvGoodsSelectNum.setVisibility(View.VISIBLE);
            holder.tvGoodsSelectNum.setText("" + num);
            holder.ivGoodsMinus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds an array aligned with goodscatrgoryEntities, so index i holds the starting count of
     * category i.
     */
    public int[] getBuyNums() {
        int[] buyNums = new int[goodscatrgoryEntities.size()];
        for (int i = 0; i < goodscatrgoryEntities.size(); i++) {
            buyNums[i] = goodscatrgoryEntities.get(i).getBuyNum();
        }
        return buyNums;
    }

    /**
     * Records the position where each run of equal getId() values begins; for ids [0,0,1,1,1,2]
     * the result is [0,2,5]. Starting lastSection at -1 makes position 0 open a section unless its
     * id is -1. An id that comes back after a different one opens another section.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        int lastSection = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() != lastSection) {
                lastSection = dataList.get(i).getId();
                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * Pairs the n-th section with the n-th category name, which lines up only when categories
     * appear in dataList in the same order as goodscatrgoryEntities. More sections than categories
     * makes get throw IndexOutOfBoundsException.
     */
    private String[] getSectionLetters() {
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = goodscatrgoryEntities.get(i).getName();
        }
        return letters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_goods_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Empties the section arrays but keeps dataList and every selection count, then redraws;
     * restore rebuilds the sections from the same dataList.
     */
    public void clear() {
        mSectionIndices = new int[0];
        mSectionLetters = new String[0];
        notifyDataSetChanged();
    }

    public void restore() {
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        notifyDataSetChanged();
    }

    /**
     * The item's hashCode is the id reported under setHasStableIds(true), set in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return dataList.get(position).hashCode();
    }

    /**
     * Each bind installs new click listeners that capture this bind's position and holder, so taps
     * change the counts of the item shown at that position when it was bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) baseHolder;
        holder.goodsCategoryName.setText(dataList.get(position).getName());
        holder.tvGoodsDescription.setText(dataList.get(position).getIntroduce());
        // The price field stays hidden, and the sale title is shown in the integral field.
        holder.tvGoodsPrice.setVisibility(View.GONE);
        holder.tvGoodsIntegral.setText(dataList.get(position).getSaleTitle());
        GlideUtils.with(mContext).loadIntoImage(dataList.get(position).getGoodsImgUrl(), holder.ivGoodsImage);
        // Restores the count display from goodsNum, because a recycled holder may still show
        // another item's count.
        isSelected(goodsNum[position], holder);
        holder.layout01.setOnClickListener(new GoodsItemClickListener(dataList.get(position)));
        holder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One tap adds one unit everywhere at once: the position count, a selectGoods
                // entry, the item's category count, buyNum, and totalPrice by the item price. For
                // example, price 15 tapped twice adds 30.
                goodsNum[position]++;
                selectGoods.add(dataList.get(position));

                mGoodsCategoryBuyNums[dataList.get(position).getId()]++;
                buyNum++;
                totalPrice += dataList.get(position).getPrice();

                // Only the first unit, with the count moving from 0 to 1, plays the show animation
                // on the minus button and the count.
                if (goodsNum[position] <= 1) {
                    holder.ivGoodsMinus.setAnimation(getShowAnimation());
                    holder.tvGoodsSelectNum.setAnimation(getShowAnimation());
                    holder.ivGoodsMinus.setVisibility(View.VISIBLE);
                    holder.tvGoodsSelectNum.setVisibility(View.VISIBLE);

                }
                startAnim(holder.ivGoodsAdd);
                changeShopCart();
                // The listener is called after every counter has changed, so it reads the new
                // totals.
                if(mOnGoodsNunChangeListener!=null){
                    mOnGoodsNunChangeListener.onNumChange();
                }
                isSelected(goodsNum[position], holder);
            }
        });
        holder.ivGoodsMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This guard keeps goodsNum from going below zero, so a tap at zero changes
                // nothing.
                if (goodsNum[position] > 0) {
                    goodsNum[position]--;
                    // List.remove(Object) drops only the first equal entry, which matches the
                    // single entry each add puts in.
                    selectGoods.remove(dataList.get(position));
                    mGoodsCategoryBuyNums[dataList.get(position).getId()]--;
                    isSelected(goodsNum[position], holder);
                    buyNum--;
                    totalPrice -= dataList.get(position).getPrice();
                    // When the count reaches zero, the hide animation is set before the views are
                    // made GONE.
                    if (goodsNum[position] <= 0) {
                        holder.ivGoodsMinus.setAnimation(getHiddenAnimation());
                        holder.tvGoodsSelectNum.setAnimation(getHiddenAnimation());
                        holder.ivGoodsMinus.setVisibility(View.GONE);
                        holder.tvGoodsSelectNum.setVisibility(View.GONE);
                    }
                    changeShopCart();
                    if(mOnGoodsNunChangeListener!=null){
                        mOnGoodsNunChangeListener.onNumChange();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Spins the view two full turns about its centre while it slides in from two of its own widths
     * to the right and fades from transparent to opaque, all over 500 ms. A new set is built on
     * each call, so two views never share one instance.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * Mirrors the show animation: two turns, a slide out to four widths to the right and a fade to
     * transparent, over 500 ms.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                4f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }


    /**
     * Inflates sticky header views from header_goods_list; onBindHeaderViewHolder then fills their
     * title.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_goods_list, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        headerViewHolder.tvGoodsItemTitle
                .setText(goodscatrgoryEntities.get(dataList.get(position).getId()).getName());
    }

    /**
     * Items with the same getId() share one sticky header, and a new header starts where the id
     * changes.
     */
    @Override
    public long getHeaderId(int position) {
        return dataList.get(position).getId();
    }

    /**
     * Looks up the child views of item_goods_list once per inflated row, so binds reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView goodsCategoryName;
        public final TextView tvGoodsDescription;
        public final LinearLayout goodsInfo;
        public final TextView tvGoodsPrice;
        public final ImageView ivGoodsImage;
        public final View layout01;
        public final TextView tvGoodsIntegral;
        public final ImageView ivGoodsMinus;
        public final TextView tvGoodsSelectNum;
        public final ImageView ivGoodsAdd;
        public final View root;

        public MyViewHolder(View root) {
            super(root);
            this.ivGoodsImage = root.findViewById(R.id.ivGoodsImage);
            this.goodsCategoryName = root.findViewById(R.id.goodsCategoryName);
            this.tvGoodsDescription = root.findViewById(R.id.tvGoodsDescription);
            this.goodsInfo = root.findViewById(R.id.goodsInfo);
            this.tvGoodsPrice = root.findViewById(R.id.tvGoodsPrice);
            this.tvGoodsIntegral = root.findViewById(R.id.tvGoodsIntegral);
            this.ivGoodsMinus = root.findViewById(R.id.ivGoodsMinus);
            this.tvGoodsSelectNum = root.findViewById(R.id.tvGoodsSelectNum);
            this.ivGoodsAdd = root.findViewById(R.id.ivGoodsAdd);
            this.layout01 = root.findViewById(R.id.layout01);
            this.root = root;
        }
    }

    private void changeShopCart() {
    }

    private void startAnim(View view) {
    }

    /**
     * Each bind creates one of these holding the item at that position. It reads the outer
     * listener at click time, so a listener set after binding still receives the click.
     */
    private class GoodsItemClickListener implements View.OnClickListener {
        private GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item;

        public GoodsItemClickListener(
                GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item) {
            super();
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (onGoodsItemClickListener != null) {
                onGoodsItemClickListener.onGoodsItemClick(item);
            }
        }
    }

    /**
     * Receives the goods item whose layout01 area was tapped.
     */
    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item);
    }

    /**
     * Called after each add or minus that changed the counts, with no arguments; the counts
     * themselves are held by the adapter.
     */
    public interface OnShopCartGoodsChangeListener {
        void onNumChange();
    }
}
