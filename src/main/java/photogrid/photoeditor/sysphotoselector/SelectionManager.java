/*
 * Keeps a process-wide tally of how many times each image URI has been selected, capped at nine
 * picks in total. The lazily created singleton is reached through getInstance, which alone is
 * synchronized. addSelection and removeSelection raise and lower a URI's count, and hasRoom sums
 * all counts before another pick is allowed.
 */
package photogrid.photoeditor.sysphotoselector;

import java.util.HashMap;
import java.util.Map;

public class SelectionManager {
    private HashMap<String,Integer> selectionCounts = new HashMap<String,Integer>();
    private int maxSelection = 9;
    private static SelectionManager instance;
    private SelectionManager(){}// singleton
    
    public static synchronized SelectionManager getInstance(){
        if(instance == null){
            instance = new SelectionManager();
        }
        return instance;
    }
    
    /**
     * putAll replaces existing counts for the same URIs rather than adding to them.
     */
    public void addCounts(Map<String,Integer> addedSelectionCounts){
        selectionCounts.putAll(addedSelectionCounts);
    }
    
    public void removeSelection(String  uri){
        if(selectionCounts.containsKey(uri)){
            int count = Integer.valueOf(selectionCounts.get(uri));
            count --;
            // A URI whose count falls to zero is removed, so isSelected and getCount stay in
            // agreement.
            if(count <= 0){
                selectionCounts.remove(uri);
            }else{
                selectionCounts.put(uri, count);
            }
        }
    }
    
    /**
     * remove selection
     */
    public void clearAll(){
        selectionCounts.clear();
    }
    
    /**
     * add select uri
     */
    public void addSelection(String uri){
        if(selectionCounts.containsKey(uri)){
            int count = Integer.valueOf(selectionCounts.get(uri));
        	count ++;
        	selectionCounts.put(uri, count);
        }else{
        	selectionCounts.put(uri, 1);
        }
    }
    
    /**
     * get select count.
     * @return select count
     */
    public HashMap<String,Integer> getCounts(){
        // Returns the live map, so changes made by the caller alter the shared state.
        return this.selectionCounts;
    }
    public boolean isSelected(String uri){
        return selectionCounts.containsKey(uri);
    }
    public int getCount(String uri){
        if(isSelected(uri)){
            return selectionCounts.get(uri);
        }else{
            return 0;
        }
    }
    
    public boolean hasRoom(){
        int currentSize = 0;
        for (Map.Entry<String, Integer> entry : selectionCounts.entrySet())
        {
            currentSize += Integer.valueOf(String.valueOf(entry.getValue()));
        }
        // Repeated picks of one URI each count: {a=2, b=7} sums to 9, which is not below 9, so
        // there is no room.
        return currentSize < maxSelection;
    }
    
}
